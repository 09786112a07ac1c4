/*
 * Carries one redeem code record as a plain bean; every number is an Integer, so any of them can
 * stay null.
 */
package cn.lorrolix.restful.entity;

/**
 * A redeem code as stored in the server's redeem_code table: the number the player types, the
 * coins it gives and when it expires ("yyyy-MM-dd HH:mm:ss", none when null).
 */
public class RedeemCode {
	private Integer id;
	private Integer code;
	private Integer amount;
	/**
	 * The expiry is kept as the server's text and is not parsed here, so any comparison with the
	 * current time is left to the caller.
	 */
	private String expireTime;

	public Integer getId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public Integer getCode() { return code; }
	public void setCode(Integer code) { this.code = code; }
	public Integer getAmount() { return amount; }
	public void setAmount(Integer amount) { this.amount = amount; }
	public String getExpireTime() { return expireTime; }
	public void setExpireTime(String expireTime) { this.expireTime = expireTime; }
}
