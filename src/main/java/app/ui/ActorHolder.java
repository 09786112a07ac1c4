/*
 * Caches references for one of several object graphs, chosen by kind, in six untyped slots.
 * bindActors fills the slots with scene2d actors looked up by name. The kind 9 constructor and the
 * setters zza to zze collect arguments that zzh passes into a new ba. The kind 10 constructor and
 * the timeline methods use groupA as a zzfrr list and groupB as a zzfru map. findMatchingPeriodId
 * and matchesPeriodId are static and read only their arguments.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.ba;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzcq;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfou;
import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrt;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zztl;
import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.ReverseProgressBar;
import app.ui.actor.SpineActor;

/**
 * 缓存 findActor 结果的小类，通过构造参数 kind 区分按哪套字段绑定；
 * 以 q9_2 或 zzcu 构造时，这些字段另作他用。
 */
public class ActorHolder implements zzdep {

    /**
     * The q9_2 constructor sets 9 and the zzcu constructor sets 10. The int constructor accepts
     * any value, and bindActors handles every value outside 0 to 7 with its default branch.
     */
    public final int kind;

    /**
     * The slots are typed Object because each kind stores different types in them, so the names
     * fit no single layout: kind 4 keeps an Image in labelActor, and kind 1 keeps a Label in
     * groupB.
     */
    public Object labelActor;
    public Object groupA;
    public Object groupB;
    public Object targetActor;
    public Object titleActor;
    public Object roleActor;

    /**
     * zzh later casts labelActor back to q9_2; the other slots stay null until the setters fill
     * them.
     */
    public ActorHolder(q9_2 parent) {
        this.kind = 9;
        this.labelActor = parent;
    }

    /**
     * putTimeline and updateTimelines later cast these initial groupA and groupB values back to
     * zzfrr and zzfru.
     */
    public ActorHolder(zzcu period) {
        this.kind = 10;
        this.labelActor = period;
        groupA = zzfrr.zzl();
        groupB = zzfru.zzd();
    }

    public ActorHolder(int kind) {
        this.kind = kind;
    }

    // 在 queue 中找出与 player 当前状态匹配的 zztl；queue 为空时才检查 fallback
    public static zztl findMatchingPeriodId(zzcq player, zzfrr queue, zztl fallback, zzcu period) {
        zzcx timeline = player.zzn();
        int periodIndex = player.zze();
        Object uid;
        // uid stays null when timeline.zzo() is true; otherwise it is timeline.zzf at the index
        // from player.zze().
        if (timeline.zzo()) {
            uid = null;
        } else {
            uid = timeline.zzf(periodIndex);
        }
        int nextGroupIndex;
        // nextGroupIndex is -1 whenever player.zzx() or timeline.zzo() is true; otherwise it is
        // zzc, with zzfn.zzo(player.zzk()), on what timeline.zzd(periodIndex, period, false)
        // returns.
        if (!player.zzx() && !timeline.zzo()) {
            nextGroupIndex = timeline.zzd(periodIndex, period, false).zzc(zzfn.zzo(player.zzk()));
        } else {
            nextGroupIndex = -1;
        }
        // The first matching id in queue order wins.
        for (int i = 0; i < queue.size(); i++) {
            zztl id = (zztl) queue.get(i);
            if (matchesPeriodId(id, uid, player.zzx(), player.zzb(), player.zzc(), nextGroupIndex)) {
                return id;
            }
        }
        // If the queue is non-empty but nothing in it matches, the result is null and fallback is
        // never checked. A null fallback also yields null.
        if (queue.isEmpty() && fallback != null
                && matchesPeriodId(fallback, uid, player.zzx(), player.zzb(), player.zzc(), nextGroupIndex)) {
            return fallback;
        }
        return null;
    }

    /**
     * With playingAd set, zzb and zzc must equal groupIndex and indexInGroup. Without it, zzb must
     * be -1 and zze must equal nextGroupIndex. Example: playingAd false and nextGroupIndex 2; an
     * id with the same zza, zzb -1 and zze 2 matches, but zzb 0 does not.
     */
    public static boolean matchesPeriodId(zztl id, Object uid, boolean playingAd, int groupIndex,
                                          int indexInGroup, int nextGroupIndex) {
        // This check runs first, so no mode accepts a different uid. A null id.zza throws here.
        if (!id.zza.equals(uid)) {
            return false;
        }
        if (playingAd) {
            return id.zzb == groupIndex && id.zzc == indexInGroup;
        }
        return id.zzb == -1 && id.zze == nextGroupIndex;
    }

    /**
     * findActor returns null for a missing name, which is stored as null; an actor of another type
     * throws ClassCastException. Kinds 9 and 10 reach the default branch, which overwrites what
     * their constructors stored.
     */
    public void bindActors(Group root) {
        switch (kind) {
            case 0:
                labelActor = (Label) root.findActor("numLabel");
                groupA = (Group) root.findActor("numGroup");
                groupB = (Image) root.findActor("ok");
                targetActor = (Image) root.findActor("targetFrame");
                titleActor = (Image) root.findActor("targetImg");
                roleActor = (SpineActor) root.findActor("roleActor");
                return;

            case 1:
                labelActor = (Label) root.findActor("levelLabel");
                groupB = (Label) root.findActor("moveLabel");
                groupA = (Group) root.findActor("moveGroup");
                targetActor = (Group) root.findActor("numGroup");
                titleActor = (Group) root.findActor("targetsGroup");
                roleActor = (ImageButton) root.findActor("setting");
                return;

            case 2:
                labelActor = (Label) root.findActor("timeLabel");
                groupA = (Group) root.findActor("buildGroup");
                groupB = (Group) root.findActor("finishGroup");
                targetActor = (ActionButton) root.findActor("vip");
                titleActor = (ActionButton) root.findActor("watchAd");
                roleActor = (ActionButton) root.findActor("buy");
                return;

            case 3:
                labelActor = (Label) root.findActor("discountLabel");
                titleActor = (BuyButton) root.findActor("buy");
                roleActor = (Label) root.findActor("infoLabel");
                groupA = (Group) root.findActor("discountGroup");
                groupB = (Image) root.findActor("close");
                targetActor = (Image) root.findActor("loading");
                return;

            case 4:
                groupB = (Image) root.findActor("bg");
                targetActor = (Image) root.findActor("eleBottom");
                titleActor = (Image) root.findActor("eleCenter");
                labelActor = (Image) root.findActor("eleLeft");
                groupA = (Image) root.findActor("eleRight");
                roleActor = (Image) root.findActor("eleTop");
                return;

            case 5:
                groupB = (ReverseProgressBar) root.findActor("progressBar");
                labelActor = (Label) root.findActor("hpLabel");
                targetActor = (Label) root.findActor("nameLabel");
                groupA = (Group) root.findActor("progressGroup");
                titleActor = (Group) root.findActor("reminderGroup");
                roleActor = (Group) root.findActor("spineGroup");
                return;

            case 6:
                labelActor = (Label) root.findActor("textLabel");
                targetActor = (Label) root.findActor("msgLabel");
                groupA = (Group) root.findActor("msgGroup");
                titleActor = (Group) root.findActor("textGroup");
                groupB = (Image) root.findActor("close");
                roleActor = (BuyButton) root.findActor("submit");
                return;

            case 7:
                labelActor = (Label) root.findActor("rewardLabel");
                groupB = (Image) root.findActor("facebook");
                targetActor = (Image) root.findActor("google");
                groupA = (ImageButton) root.findActor("close");
                titleActor = (BuyButton) root.findActor("facebookLogin");
                roleActor = (BuyButton) root.findActor("googleLogin");
                return;

            default:
                groupA = (Group) root.findActor("bottomGroup");
                labelActor = (Group) root.findActor("buttonGroup");
                targetActor = (Group) root.findActor("contentGroup");
                titleActor = (Group) root.findActor("titleGroup");
                groupB = (Image) root.findActor("bg");
                roleActor = (ImageButton) root.findActor("close");
                return;
        }
    }

    /**
     * If timeline.zza(id.zza) is not -1, the id is paired with timeline. Otherwise its entry is
     * read from groupB, which must then be a zzfru. Ids found in neither place are dropped.
     */
    public void putTimeline(zzfrt builder, zztl id, zzcx timeline) {
        if (id == null) {
            return;
        }
        if (timeline.zza(id.zza) != -1) {
            builder.zza(id, timeline);
            return;
        }
        zzcx knownTimeline = (zzcx) ((zzfru) groupB).get(id);
        if (knownTimeline != null) {
            builder.zza(id, knownTimeline);
        }
    }

    /**
     * groupB is replaced only at the end, so every lookup in this call reads the previous map. For
     * an empty groupA, roleActor and targetActor are put only when zzfou.zza against the ids
     * before them is false. For a non-empty groupA, all its ids are put in order, then targetActor
     * if groupA does not contain it.
     */
    public void updateTimelines(zzcx timeline) {
        zzfrt builder = new zzfrt();
        if (((zzfrr) groupA).isEmpty()) {
            putTimeline(builder, (zztl) titleActor, timeline);
            if (!zzfou.zza((zztl) roleActor, (zztl) titleActor)) {
                putTimeline(builder, (zztl) roleActor, timeline);
            }
            if (!zzfou.zza((zztl) targetActor, (zztl) titleActor) && !zzfou.zza((zztl) targetActor, (zztl) roleActor)) {
                putTimeline(builder, (zztl) targetActor, timeline);
            }
        } else {
            for (int i = 0; i < ((zzfrr) groupA).size(); i++) {
                putTimeline(builder, (zztl) ((zzfrr) groupA).get(i), timeline);
            }
            if (!((zzfrr) groupA).contains((zztl) targetActor)) {
                putTimeline(builder, (zztl) targetActor, timeline);
            }
        }
        groupB = builder.zzc();
    }

    /**
     * Requires labelActor to be a q9_2, as the kind 9 constructor sets it. groupA and groupB are
     * passed as cast, and are null if zzb and zza were never called.
     */
    @Override
    public zzdeq zzh() {
        zzgvw.zzc((zzdav) targetActor, zzdav.class);
        zzgvw.zzc((zzcus) titleActor, zzcus.class);
        zzgvw.zzc((zzeho) roleActor, zzeho.class);
        return new ba((q9_2) labelActor, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), (zzdav) targetActor,
                (zzcus) titleActor, zzeft.zza(), (zzeho) roleActor, null, (zzexa) groupA, (zzewd) groupB, null);
    }

    /**
     * Each of these setters overwrites one slot and returns this, so they can be chained in any
     * order before zzh.
     */
    @Override
    public zzcuo zza(zzewd value) {
        this.groupB = value;
        return this;
    }

    @Override
    public zzcuo zzb(zzexa value) {
        groupA = value;
        return this;
    }

    @Override
    public zzdep zzc(zzeho value) {
        this.roleActor = value;
        return this;
    }

    @Override
    public zzdep zzd(zzdav value) {
        this.targetActor = value;
        return this;
    }

    @Override
    public zzdep zze(zzcus value) {
        this.titleActor = value;
        return this;
    }

}
