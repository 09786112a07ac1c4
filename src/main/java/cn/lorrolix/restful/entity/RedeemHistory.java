/*
 * Links a redeem code record to a user by their ids, as a plain bean that RedeemService reads and
 * writes.
 */
package cn.lorrolix.restful.entity;

/** One use of a redeem code by a user, as stored in the server's redeem_history table. */
public class RedeemHistory {
	private Integer id;
	private Integer redeemId;
	private Integer userId;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public Integer getRedeemId() { return redeemId; }
	public void setRedeemId(Integer redeemId) { this.redeemId = redeemId; }
	public Integer getUserId() { return userId; }
	public void setUserId(Integer userId) { this.userId = userId; }
}
