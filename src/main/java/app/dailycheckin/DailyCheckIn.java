/*
 * One class plays several unrelated roles chosen by the int type fixed at construction, and the
 * three Object slots items, source and extra hold different values for each role. For any type
 * outside 1 through 11 and 20, the int constructor builds the seven-day check-in reward table and
 * keeps the settings preferences, which getInstance, loadCheckIns and getReward then use. Types
 * 13, 14 and 15 act as ad-load callbacks: they hand a loaded interstitial, app-open or rewarded ad
 * to a wrapper and report success or failure to a callback object. The other roles are two
 * builders whose zza and zzb setters must run before zzc or zzc_3, a change-listener registration,
 * a UI binder that fills the slots from named child actors, and a string handler that forwards
 * each value to one of two receivers.
 */
package app.dailycheckin;

import android.content.Context;
import android.os.RemoteException;

import app.model.reward.BoosterReward;
import app.model.reward.Reward;
import app.model.reward.RewardList;
import app.resource.NumberParser;
import app.resource.PreferencesUtil;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeListener;
import com.google.android.gms.drive.events.OnChangeListener;
import com.google.android.gms.drive.events.zzj;
import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.z9;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpg;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbps;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzee;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DailyCheckIn implements MediationAdLoadCallback, zzdrk, zzg, zzfvn {
    // Selects which role this instance plays; the meaning of the three slots below depends on it
    public final int type;
    /**
     * In the check-in role, items is the List of seven RewardList objects, source the Preferences
     * and extra a date formatter. In the ad roles, items is the wrapper, source the callback and
     * extra the adapter.
     */
    public Object items;
    public Object source;
    public Object extra;

    /**
     * Keeps the component in source for the builder roles; zzc and zzc_3 pass it as the first
     * argument of the object they build.
     */
    public DailyCheckIn(q9_2 component, int typeId) {
        this.type = typeId;
        if (typeId != 17) {
            this.source = component;
        } else {
            this.source = component;
        }
    }

    /**
     * Types 1 through 11 and 20 leave all three slots null. Any other type, including the 0 used
     * by getInstance, builds the check-in reward table.
     */
    public DailyCheckIn(int typeId) {
        this.type = typeId;
        if (typeId != 20) {
            switch (typeId) {
                case 1: {
                    break;
                }
                case 2: {
                    break;
                }
                case 3: {
                    break;
                }
                case 4: {
                    break;
                }
                case 5: {
                    break;
                }
                case 6: {
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    break;
                }
                case 9: {
                    break;
                }
                case 10: {
                    break;
                }
                case 11: {
                    break;
                }
                default: {
                	// extra gets an eight-digit year-month-day formatter; items gets the list that
                	// getReward indexes.
                	this.extra = new SimpleDateFormat("yyyyMMdd");
                	this.items = new ArrayList<RewardList>();

                    // source must be the Preferences that loadCheckIns reads. It is fetched from
                    // PlayerData's setting preferences once, at construction time.
                    this.source = PlayerData.getInstance().settingPrefs;

                    // Rewards for the seven check-in days
                    RewardList day1 = new RewardList(1);
                    RewardList day2 = new RewardList(2);
                    RewardList day3 = new RewardList(3);
                    RewardList day4 = new RewardList(4);
                    RewardList day5 = new RewardList(5);
                    RewardList day6 = new RewardList(6);
                    RewardList day7 = new RewardList(7);

                    // Each day's list starts with a coin reward that rises from 10 on day 1 to 50
                    // on day 7. Boosters and the 30-minute unlimited life are added on top, and
                    // day 7 holds all five rewards.
                    ArrayList<Reward> day1rewardList = new ArrayList<>();
                    day1rewardList.add(new Reward(RewardType.coin, 10));
                    day1rewardList.add(new BoosterReward(BoosterType.boosterA, 1));

                    ArrayList<Reward> day2rewardList = new ArrayList<>();
                    day2rewardList.add(new Reward(RewardType.coin, 20));
                    day2rewardList.add(new BoosterReward(BoosterType.boosterB, 1));

                    ArrayList<Reward> day3rewardList = new ArrayList<>();
                    day3rewardList.add(new Reward(RewardType.coin, 20));
                    day3rewardList.add(new BoosterReward(BoosterType.boosterC, 1));
                    day3rewardList.add(new Reward(RewardType.unlimitedLife30Min, 1));

                    ArrayList<Reward> day4rewardList = new ArrayList<>();
                    day4rewardList.add(new Reward(RewardType.coin, 20));
                    day4rewardList.add(new BoosterReward(BoosterType.boosterA, 1));
                    day4rewardList.add(new BoosterReward(BoosterType.boosterB, 1));

                    ArrayList<Reward> day5rewardList = new ArrayList<>();
                    day5rewardList.add(new Reward(RewardType.coin, 30));
                    day5rewardList.add(new BoosterReward(BoosterType.boosterA, 1));
                    day5rewardList.add(new BoosterReward(BoosterType.boosterC, 1));

                    ArrayList<Reward> day6rewardList = new ArrayList<>();
                    day6rewardList.add(new Reward(RewardType.coin, 40));
                    day6rewardList.add(new BoosterReward(BoosterType.boosterA, 1));
                    day6rewardList.add(new BoosterReward(BoosterType.boosterB, 1));
                    day6rewardList.add(new BoosterReward(BoosterType.boosterC, 1));

                    ArrayList<Reward> day7rewardList = new ArrayList<>();
                    day7rewardList.add(new Reward(RewardType.coin, 50));
                    day7rewardList.add(new BoosterReward(BoosterType.boosterA, 1));
                    day7rewardList.add(new BoosterReward(BoosterType.boosterB, 1));
                    day7rewardList.add(new BoosterReward(BoosterType.boosterC, 1));
                    day7rewardList.add(new Reward(RewardType.unlimitedLife30Min, 1));

                    // The add order below puts day n at index n - 1, which getReward relies on.
                    day1.items = day1rewardList;
                    day2.items = day2rewardList;
                    day3.items = day3rewardList;
                    day4.items = day4rewardList;
                    day5.items = day5rewardList;
                    day6.items = day6rewardList;
                    day7.items = day7rewardList;

                    ((List<RewardList>)this.items).add(day1);
                    ((List<RewardList>)this.items).add(day2);
                    ((List<RewardList>)this.items).add(day3);
                    ((List<RewardList>)this.items).add(day4);
                    ((List<RewardList>)this.items).add(day5);
                    ((List<RewardList>)this.items).add(day6);
                    ((List<RewardList>)this.items).add(day7);
                }
            }
        }
    }

    /**
     * Throws IllegalStateException through checkState unless zzj.zza(1, driveId) returns true, so
     * nothing is stored in that case. The listener's onChange is wrapped as a ChangeListener bound
     * to the client's looper and application context, and zzf(1) is called on that wrapper right
     * after it is built.
     */
    public DailyCheckIn(zzch client, OnChangeListener listener, DriveId driveId) {
        super();
        this.type = 19;
        Preconditions.checkState(zzj.zza(1, driveId));
        this.source = listener;
        this.extra = driveId;
        this.items = new zzee(client.getLooper(), client.getApplicationContext(), 1, (ChangeListener) listener::onChange);
        ((zzee)this.items).zzf(1);
    }

    /**
     * Type 21 only holds its three values; the second string goes into items and the first into
     * extra.
     */
    public DailyCheckIn(byte[] data, String first, String second) {
        this.type = 21;
        this.source = data;
        this.extra = first;
        this.items = second;
    }

    /**
     * App-open load callback (type 14): items holds the wrapper that receives the loaded ad,
     * source the callback told of success or failure, and extra the adapter passed to the result
     * of onSuccess.
     */
    public DailyCheckIn(zzbqh adapterWrapper, zzbpg callback, zzboe adapter) {
        this.type = 14;
        this.items = adapterWrapper;
        this.source = callback;
        this.extra = adapter;
    }

    /**
     * Interstitial load callback (type 13), with the same slot layout as the app-open one.
     */
    public DailyCheckIn(zzbqh adapterWrapper, zzbpm callback, zzboe adapter) {
        this.type = 13;
        this.items = adapterWrapper;
        this.source = callback;
        this.extra = adapter;
    }

    /**
     * Rewarded load callback (type 15). onSuccess and onFailure handle it in their default
     * branches, so they treat any type other than 13 or 14 the same way.
     */
    public DailyCheckIn(zzbqh adapterWrapper, zzbps callback, zzboe adapter) {
        this.type = 15;
        this.items = adapterWrapper;
        this.source = callback;
        this.extra = adapter;
    }

    /**
     * Type 18 role for zzb: source is the web view whose settings choose the path, extra the
     * fallback receiver and items the event sink.
     */
    public DailyCheckIn(zzcfb webView, zzfgj fallback, zzebc sink) {
        this.type = 18;
        this.source = webView;
        this.extra = fallback;
        this.items = sink;
    }

    /**
     * Builder step that stores the config in items and returns this for chaining. A null config
     * throws NullPointerException here rather than later in zzc.
     */
    @Override
    public zzdrk zza(zzbjf config) {
        Objects.requireNonNull(config);
        this.items = config;
        return this;
    }

    /**
     * Stores the context in extra; like zza, it must run before zzc.
     */
    @Override
    public zzdrk zzb(Context context) {
        Objects.requireNonNull(context);
        this.extra = context;
        return this;
    }

    /**
     * zzgvw.zzc is given the context and the config with their classes, and then z9 is built from
     * the component in source, the context and the config. zza and zzb must run first, or the
     * slots still hold null from the q9_2 constructor.
     */
    @Override
    public zzdrl zzc() {
        zzgvw.zzc((Context)this.extra, Context.class);
        zzgvw.zzc((zzbjf)this.items, zzbjf.class);
        return new z9((q9_2)this.source, (Context)this.extra, (zzbjf)this.items);
    }

    /**
     * Wraps the message in an AdError with code 0 and domain "undefined" and passes it to
     * onFailure(AdError), which picks the callback by type.
     */
    @Override
    public void onFailure(String message) {
        switch(this.type) {
            case 13: {
                this.onFailure(new AdError(0, message, "undefined"));
                break;
            }
            case 14: {
                this.onFailure(new AdError(0, message, "undefined"));
                break;
            }
            default: {
                this.onFailure(new AdError(0, message, "undefined"));
            }
        }
    }

    /**
     * A null ad is logged, reported to the callback's zze as "Adapter returned null.", and the
     * method returns null. Otherwise the ad is stored on the wrapper, zzg is called on the
     * callback, and a new j6_2 built from the adapter in extra is returned. A RemoteException from
     * the callback is only logged and does not stop that result from being built.
     */
    @Override
    public Object onSuccess(Object loadedAd) {
        Object result = null;
        switch(this.type) {
            case 13: {
                // The loaded object must be a MediationInterstitialAd, or the cast throws
                // ClassCastException.
                MediationInterstitialAd interstitialAd = (MediationInterstitialAd)loadedAd;
                if(interstitialAd == null) {
                    zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((zzbpm)this.source).zze("Adapter returned null.");
                        return result;
                    }
                    catch(RemoteException e) {
                        zzbzt.zzh("", e);
                        return result;
                    }
                }

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbqh)this.items).d = interstitialAd;
                    ((zzbpm)this.source).zzg();
                }
                catch(RemoteException e) {
                    zzbzt.zzh("", e);
                }

                result = new j6_2(((zzboe)this.extra));
                break;
            }
            case 14: {
                // Type 14 follows the same steps with MediationAppOpenAd and the app-open
                // callback.
                MediationAppOpenAd appOpenAd = (MediationAppOpenAd)loadedAd;
                if(appOpenAd == null) {
                    zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((zzbpg)this.source).zze("Adapter returned null.");
                        return result;
                    }
                    catch(RemoteException e) {
                        zzbzt.zzh("", e);
                        return result;
                    }
                }

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbqh)this.items).f = appOpenAd;
                    ((zzbpg)this.source).zzg();
                }
                catch(RemoteException e) {
                    zzbzt.zzh("", e);
                }

                result = new j6_2(((zzboe)this.extra));
                break;
            }
            default: {
                // Any other type is handled as rewarded: the cast needs a MediationRewardedAd, and
                // the callback in source must be the rewarded kind.
                MediationRewardedAd rewardedAd = (MediationRewardedAd)loadedAd;
                if(rewardedAd == null) {
                    zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((zzbps)this.source).zze("Adapter returned null.");
                        return result;
                    }
                    catch(RemoteException e) {
                        zzbzt.zzh("", e);
                        return result;
                    }
                }

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbqh)this.items).e = rewardedAd;
                    ((zzbps)this.source).zzg();
                }
                catch(RemoteException e) {
                    zzbzt.zzh("", e);
                }

                result = new j6_2(((zzboe)this.extra));
            }
        }

        return result;
    }

    /**
     * Failures delivered here are dropped; no slot changes and nothing is logged.
     */
    @Override
    public void zza(Throwable error) {
    }

    /**
     * Builder step for zzc_3 that puts the component into extra.
     */
    @Override
    public zzg zza(zzcus component) {
        this.extra = component;
        return this;
    }

    /**
     * Puts the module into items; both setters return this so they can be chained.
     */
    @Override
    public zzg zzb(zzae module) {
        this.items = module;
        return this;
    }

    /**
     * Builds ea from source, the module and the component, plus a new zzcso, a new zzdqp and three
     * nulls. zza(zzcus) and zzb(zzae) must have run first.
     */
    @Override
    public zzh zzc_3() {
        zzgvw.zzc((zzcus)this.extra, zzcus.class);
        zzgvw.zzc((zzae)this.items, zzae.class);
        return new ea((q9_2)this.source, (zzae)this.items, new zzcso(), new zzdqp(), (zzcus)this.extra, null, null, null);
    }

    // Looks up the named child actors of the given group
    public void bindActors(Group ui) {
        // Each type takes three actors by name and stores them in source, extra and items in that
        // order. findActor returns null for a missing name, and an actor of another class makes
        // the cast throw ClassCastException. Any type other than 1 to 10 takes the default
        // contentGroup, close and confirm set.
        switch (this.type) {
            case 1: {
                this.source = (Group) ui.findActor("p1");
                this.extra = (Group) ui.findActor("p2");
                this.items = (Group) ui.findActor("p3");
                break;
            }
            case 2: {
                this.source = (Image) ui.findActor("lock");
                this.extra = (Image) ui.findActor("remind");
                this.items = (ImageButton) ui.findActor("nomal");
                break;
            }
            case 3: {
                this.source = (Group) ui.findActor("contentGroup");
                this.extra = (Image) ui.findActor("img");
                this.items = (ImageButton) ui.findActor("close");
                break;
            }
            case 4: {
                this.source = (Label) ui.findActor("accept");
                this.extra = (Group) ui.findActor("privacyPolicy");
                this.items = (Group) ui.findActor("termsOfUse");
                break;
            }
            case 5: {
                this.source = (Group) ui.findActor("scrollGroup");
                this.extra = (ImageButton) ui.findActor("next");
                this.items = (ImageButton) ui.findActor("prev");
                break;
            }
            case 6: {
                this.source = (ImageButton) ui.findActor("close");
                this.extra = (BuyButton) ui.findActor("confirm");
                this.items = (Label) ui.findActor("titleLabel");
                break;
            }
            case 7: {
                this.source = (Label) ui.findActor("timeLabel");
                this.extra = (ImageButton) ui.findActor("giftImg");
                this.items = (SpineActor) ui.findActor("giftSpine");
                break;
            }
            case 8: {
                this.source = (BuyButton) ui.findActor("quit");
                this.extra = (BuyButton) ui.findActor("resume");
                this.items = (Label) ui.findActor("info");
                break;
            }
            case 9: {
                this.source = (ImageButton) ui.findActor("close");
                this.extra = (BuyButton) ui.findActor("no");
                this.items = (BuyButton) ui.findActor("yes");
                break;
            }
            case 10: {
                this.source = (Group) ui.findActor("contentGroup");
                this.extra = (Image) ui.findActor("bg");
                this.items = (Image) ui.findActor("direct");
                break;
            }
            default: {
                this.source = (Group) ui.findActor("contentGroup");
                this.extra = (ImageButton) ui.findActor("close");
                this.items = (BuyButton) ui.findActor("confirm");
            }
        }

    }

    /**
     * Forwards error.zza() to the zzf method of the callback in source, cast to the interstitial,
     * app-open or rewarded kind by type. A RemoteException is logged and not rethrown, so the
     * caller never sees it.
     */
    @Override
    public void onFailure(AdError error) {
        switch(this.type) {
            case 13: {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbpm)this.source).zzf(error.zza());
                }
                catch(RemoteException e) {
                    zzbzt.zzh("", e);
                }

                break;
            }
            case 14: {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbpg)this.source).zzf(error.zza());
                }
                catch(RemoteException e) {
                    zzbzt.zzh("", e);
                }

                break;
            }
            default: {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((zzbps)this.source).zzf(error.zza());
                }
                catch(RemoteException e) {
                    zzbzt.zzh("", e);
                }
            }
        }
    }

    /**
     * If the web view's zzD().zzaj is false, the value goes to the fallback's zzc with a null
     * second argument and nothing reaches the sink. Otherwise it becomes a zzebe built from the
     * current time, the identifier from zzP().zzb and a code of 1 or 2, and that event is sent to
     * the sink in items.
     */
    @Override
    public void zzb(Object result) {
        zzebe event;
        zzebc sink;
        // The result must be a String, or the cast throws ClassCastException.
        String value = (String)result;
        if(!((zzcfb)this.source).zzD().zzaj) {
            ((zzfgj)this.extra).zzc(value, null);
            return;
        }

        long timestamp = zzt.zzB().currentTimeMillis();
        String identifier = ((zzcfb)this.source).zzP().zzb;
        // When zzt.zzo().zzx returns true for the web view's context, the code is 2.
        if(zzt.zzo().zzx(((zzcfb)this.source).getContext())) {
            sink = (zzebc)this.items;
            event = new zzebe(timestamp, identifier, value, 2);
        }
        else {
            zzbbc flag = zzbbk.zzfZ;
            sink = (zzebc)this.items;
            // Otherwise the code is 2 only when the zzfZ flag reads true and zzD().zzT is set; for
            // example, flag true with zzT false gives 1.
            event = new zzebe(timestamp, identifier, value, ((Boolean)zzba.zzc().zzb(flag)).booleanValue() && ((zzcfb)this.source).zzD().zzT ? 2 : 1);
        }

        sink.zzd(event);
    }

    /**
     * Creates the shared instance with type 0 on first call, which takes the reward-building
     * branch and reads PlayerData's preferences. Concurrent calls to this method are serialized,
     * so together they create at most one instance.
     */
    public static synchronized DailyCheckIn getInstance() {
    	if (instance == null) {
    		instance = new DailyCheckIn(0);
    	}
    	return instance;
    }

	// Check-in days are stored as one comma-separated string
	public List<String> loadCheckIns() {
		List<String> days = new ArrayList<>();
        // Reads the "dailyCheckIn" key from the Preferences in source with null as the default, so
        // only the check-in role can call this.
        String daysStr = PreferencesUtil.getString(((Preferences) this.source),
        	"dailyCheckIn", null);
        // When NumberParser.isNotEmpty rejects the stored string, the list comes back empty.
        // Entries stay strings: "0,1,2" yields ["0", "1", "2"] and "3" yields ["3"]. split drops
        // trailing empties, so "0,1," yields ["0", "1"], while ",1" yields ["", "1"].
        if (NumberParser.isNotEmpty(daysStr)) {
        	if (daysStr.contains(",")) {
        		String[] rs = daysStr.split(",");
        		for (String r : rs) {
        			days.add(r);
        		}
        	} else {
        		days.add(daysStr);
        	}
        }
        return days;
    }

	// Days outside 0..6 fall back to the first day's rewards
	public RewardList getReward(int d) {
		// Index 0 is day 1, so getReward(2) returns day 3 (20 coins, boosterC and a 30-minute
		// unlimited life), while getReward(7) or getReward(-1) returns day 1. The list is read
		// before the range check, so items must already hold the table.
		RewardList defaultReward = ((List<RewardList>)this.items).get(0);
		if (d >= 0 && d < 7) {
			return ((List<RewardList>)this.items).get(d);
		} else {
			return defaultReward;
		}
	}

	/**
	 * Shared instance that getInstance creates on first call and returns afterwards.
	 */
	public static DailyCheckIn instance;
}
