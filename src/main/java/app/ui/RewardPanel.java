/*
 * Plays two roles through eleven Object fields. bindActors fills them with scene actors found by
 * name. The q9_2/Context constructor fills them with ad-request inputs and zzgvn/zzgvp-wrapped
 * values, which zza combines into a new zzeil. Because every read casts the fields back, zza works
 * only on a panel built by that constructor.
 */
package app.ui;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcjk;
import com.google.android.gms.internal.ads.zzdag;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzejf;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejl;
import com.google.android.gms.internal.ads.zzevr;
import com.google.android.gms.internal.ads.zzevs;
import com.google.android.gms.internal.ads.zzevu;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgwb;

import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

public class RewardPanel implements zzevu {
    /**
     * 2 from the five-argument constructor, any value from the int constructor; bindActors uses 0
     * for the day1 to day7 names and anything else for the other layout.
     */
    public final int variant;
    public Object day1Group, day2Group, day3Group, day4Group, day5Group, day6Group, day7Group, contentGroup, closeButton, watchAdButton, rewardButton;
    public void bindActors(Group root) {
        switch (variant) {
            case 0:
                contentGroup = (Group) root.findActor("contentGroup");
                day1Group = (Group) root.findActor("day1");
                day2Group = (Group) root.findActor("day2");
                day3Group = (Group) root.findActor("day3");
                day4Group = (Group) root.findActor("day4");
                day5Group = (Group) root.findActor("day5");
                day6Group = (Group) root.findActor("day6");
                day7Group = (Group) root.findActor("day7");
                watchAdButton = (ActionButton) root.findActor("watchAd");
                closeButton = (ImageButton) root.findActor("close");
                rewardButton = (BuyButton) root.findActor("reward");
                break;
            // Other variants bind a different layout to the same fields, so types change:
            // day4Group and day5Group get Labels, day7Group the BuyButton buyNow, and closeButton
            // the SpineActor moneyBox.
            default:
                day4Group = (Label) root.findActor("numLabel1");
                day5Group = (Label) root.findActor("numLabel2");
                contentGroup = (Group) root.findActor("buyGroup");
                day1Group = (Group) root.findActor("numGroup1");
                day2Group = (Group) root.findActor("numGroup2");
                day3Group = (Group) root.findActor("savingCoinGroup");
                day6Group = (Image) root.findActor("coin");
                rewardButton = (BuyButton) root.findActor("buyLater");
                day7Group = (BuyButton) root.findActor("buyNow");
                watchAdButton = (Label) root.findActor("infoLabel");
                closeButton = (SpineActor) root.findActor("moneyBox");
                break;
        }
    }

    /**
     * Reads the values the five-argument constructor stored: contentGroup as the Context,
     * day1Group as the zzq, day2Group as the String and day3Group as the q9_2. The zzb results of
     * the rewardButton and day7Group wrappers are cast to zzevr and zzejf. q9_2's b.a goes through
     * zzgvw.zzb before use, and a0.zzb() supplies the last argument.
     */
    @Override
    public zzeil zza() {
        Context context = (Context) contentGroup;
        zzq adSize = (zzq) day1Group;
        String adUnitId = (String) day2Group;
        zzevr adLoader = (zzevr) ((zzgwb) rewardButton).zzb();
        zzejf adSignals = (zzejf) ((zzgwb) day7Group).zzb();
        zzbzz adInfo = ((q9_2) day3Group).b.a;
        zzgvw.zzb(adInfo);
        return new zzeil(
                context,
                adSize,
                adUnitId,
                adLoader,
                adSignals,
                adInfo,
                (zzdqc) ((q9_2)day3Group).a0.zzb());
    }
    /**
     * Fields are built in dependency order. day5Group and day6Group wrap the Context and zzq, and
     * day7Group is built from q9_2's p. rewardButton then takes day5Group, day6Group, day7Group,
     * watchAdButton and closeButton, so all of those must be assigned first or null is passed in.
     */
    public RewardPanel(q9_2 q9App, final Context context, final String adUnitId, final zzq adSize,
                       final zzcjk adLoadCallbacks) {
        variant = 2;
        this.day3Group = q9App;
        this.contentGroup = context;
        this.day1Group = adSize;
        this.day2Group = adUnitId;
        day5Group = zzgvp.zza(context);
        day6Group = zzgvp.zza(adSize);
        this.day7Group = zzgvn.zzc(new zzejg(((q9_2) day3Group).p));
        watchAdButton = zzgvn.zzc(zzejl.zza());
        closeButton = zzgvn.zzc(zzdag.zza());
        rewardButton = zzgvn.zzc(new zzevs((zzgwb) day5Group,
                ((q9_2) day3Group).q,
                (zzgwb) day6Group,
                ((q9_2) day3Group).V,
                (zzgwb) day7Group,
                (zzgwb) watchAdButton,
                zzfac.zza(),
                (zzgwb) closeButton)
        );
        // day4Group refers back to this panel itself.
        this.day4Group = this;
    }
    /**
     * For the bindActors path only; fields stay null until it runs, and zza fails on such a panel.
     */
    public RewardPanel(int i) {
        variant = i;
    }

}
