/*
 * Holds the daily challenge's settings and helpers behind a lazily created singleton. The
 * constructor takes the player's settings Preferences and fills two reward tiers, one of 10 coins
 * and one of 118 coins. Counters are read from those preferences, and the countdown measures the
 * time from now to the end of the day. The level picker returns five level ids, which joinIds
 * turns into a single comma-separated string.
 */
package app.dailycheckin;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import app.model.reward.Reward;
import app.model.reward.RewardList;
import app.resource.PreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChallengeData {
	public static int roundLimit = 2;
	/** Raised to 3 by a VIP purchase (VipPurchaseCallback) for this run; nothing reads or stores it. */
	public static int vipLevel;
	public DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
	public DateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	
	public Preferences prefs;
	
	public static ChallengeData instance;
	public RewardList rewardTierOne = new RewardList(1);
	public RewardList rewardTierTwo = new RewardList(2);
	
	public ChallengeData(){
		this.prefs = PlayerData.getInstance().settingPrefs;
		{
			List<Reward> items = new ArrayList<Reward>();
			items.add(new Reward(RewardType.coin, 10));
			List<Reward> items2 = new ArrayList<Reward>();
			items2.add(new Reward(RewardType.coin, 118));
			rewardTierOne.items = items;
			rewardTierTwo.items = items2;
		}
	}
	
	/**
	 * Synchronized, so concurrent first calls build only one instance; every later call returns
	 * the cached one.
	 */
	public synchronized static ChallengeData getInstance(){
		if(instance==null){
			instance = new ChallengeData();
		}
		return instance;
	}
	
	/**
	 * Both counters read the shared settings preferences and return 0 when their key is absent.
	 */
	public int getFinishedCount(){
		return PreferencesUtil.getInt(prefs, "dailyChallengeFinishedCount", 0);
	}

	public int getDailyTimes(){
		return PreferencesUtil.getInt(prefs, "dailyChallengeTimes", 0);
	}
	
	/** Time left until 23:59:59 today, as HH:mm:ss. */
	public String getCountdown(){
		// At 23:00:00 the gap is 3599000 ms, which formats as "00:59:59". Any formatting or
		// parsing exception is printed and "" is returned.
		try {
			Date date1 = new Date();
			String date1Str = dayFormat.format(date1) + "235959";
			Date date2 = timeFormat.parse(date1Str);
			long milis = date2.getTime()-date1.getTime();
			return formatDuration(milis);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	/** Picks one random level from each of five level ranges. */
	public final List<Integer> pickRandomLevels(){
		// Ranges in result order: 20–50 without multiples of 10 (27 candidates), then 51–200,
		// 201–300, 301–400 and 401–620 without multiples of 20. MathUtils.random includes both
		// ends, so any candidate in a list can be drawn.
		List<Integer> result = new ArrayList<Integer>();
		{
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 20; i <= 50; i++) {
			if(i%10!=0){
				list.add(i);
			}
		}
		result.add(list.get(MathUtils.random(0, list.size()-1)));
		}
		
		List<Integer> list2 = new ArrayList<Integer>();
		for (int i = 51; i <= 200; i++) {
			if(i%20!=0){
				list2.add(i);
			}
		}
		result.add(list2.get(MathUtils.random(0, list2.size()-1)));
		
		List<Integer> list3 = new ArrayList<Integer>();
		for (int i = 201; i <= 300; i++) {
			if(i%20!=0){
				list3.add(i);
			}
		}
		result.add(list3.get(MathUtils.random(0, list3.size()-1)));
		List<Integer> list4 = new ArrayList<Integer>();
		for (int i = 301; i <= 400; i++) {
			if(i%20!=0){
				list4.add(i);
			}
		}
		result.add(list4.get(MathUtils.random(0, list4.size()-1)));
		List<Integer> list5 = new ArrayList<Integer>();
		for (int i = 401; i <= 620; i++) {
			if(i%20!=0){
				list5.add(i);
			}
		}
		result.add(list5.get(MathUtils.random(0, list5.size()-1)));
		
		return result;
	}
	
	public final String formatDuration(long milis) {
		String result;
		// Truncates to whole seconds, and hours do not wrap at 24. For example, 3723000 ms gives
		// 3723 s, so h=1, m=2, s=3 and the result is "01:02:03".
		int sec = (int) (milis/1000);
		int h = sec / 3600;
		int m = (sec / 60) % 60;
		int s = sec % 60;
		result = "" + (h<10?"0":"") + h + ":" + (m<10?"0":"") + m + ":" + (s<10?"0":"") + s;
		return result;
	}
	
	
	public final String joinIds(List<Integer> levelIds){
		String result = "";
		for (Integer id : levelIds) {
			result+=id+",";
		}
		// Drops the trailing comma, so [27, 88] gives "27,88". An empty list leaves "", and
		// substring(0, -1) then throws.
		return result.substring(0,result.length()-1);
	}
}
