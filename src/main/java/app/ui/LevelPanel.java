/*
 * Serves three unrelated roles through ten Object fields whose meaning depends on which
 * constructor ran. bindActors fills them with scene actors found by name. The q9_2 constructors
 * fill them with a chain of zzgvn/zzgvp-wrapped values, and the setters plus zzh turn stored
 * values into a new w9. The Firebase Remote Config constructor keeps its arguments together with a
 * LinkedHashSet and a c_2 built from them, which fetchIfPending reads. Every reader casts the
 * fields back, so a call made on a panel built through a different path throws ClassCastException.
 */
package app.ui;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.w9;
import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcpz;
import com.google.android.gms.internal.ads.zzcqa;
import com.google.android.gms.internal.ads.zzcqx;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzewz;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzeyt;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezd;
import com.google.android.gms.internal.ads.zzezx;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvo;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgwb;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class LevelPanel implements zzcpz, zzeyz {
    /**
     * Set to 2, 3 or 4 by the dedicated constructors, or to any int by the int constructor; only
     * bindActors reads it, where 0 picks the first name set and anything else the second.
     */
    public final int variant;
    /**
     * Typed Object so the same slots can hold actors, Firebase dependencies or zzgwb-based values;
     * each reader casts them back to whatever type its path stored.
     */
    public Object starGroup, fullGroup, tapItemsGroup, openMoreButton, firstStar, secondStar, thirdStar, nextButton, fullLabel, contentGroup;

    /**
     * Works only after the Firebase constructor, where contentGroup is the Set and fullGroup the
     * c_2; on any other panel the casts throw. If the set holds at least one element, f(0L) is
     * called on the c_2; an empty set means no call.
     */
    public synchronized void fetchIfPending() {
        if (!((Set) contentGroup).isEmpty()) {
            ((com.google.firebase.remoteconfig.internal.c_2) fullGroup).f(0L);
        }
    }
    public void bindActors(Group container) {
        // findActor searches the group's descendants and returns null for a missing name, which
        // leaves that field null; an actor of a different type makes the cast throw
        // ClassCastException.
        switch (variant) {
            case 0:
                contentGroup = (Group) container.findActor("contentGroup");
                fullGroup = (Group) container.findActor("fullGroup");
                starGroup = (Group) container.findActor("starGroup");
                tapItemsGroup = (Group) container.findActor("tapItemsGroup");
                openMoreButton = (ActionButton) container.findActor("openMore");
                firstStar = (Image) container.findActor("star1");
                secondStar = (Image) container.findActor("star2");
                thirdStar = (Image) container.findActor("star3");
                nextButton = (BuyButton) container.findActor("next");
                fullLabel = (Label) container.findActor("labelFull");
                break;
            // Other variants map a different layout onto the same fields, so their types change:
            // thirdStar gets the Label infoLabel, nextButton the SpineActor goal, and
            // openMoreButton through secondStar get the role groups.
            default:
                fullLabel = (Label) container.findActor("levelLabel");
                contentGroup = (Group) container.findActor("goalGroup");
                fullGroup = (Group) container.findActor("remindToast");
                starGroup = (Group) container.findActor("reminderGroup");
                tapItemsGroup = (Group) container.findActor("roleGroup1");
                openMoreButton = (Group) container.findActor("roleGroup2");
                firstStar = (Group) container.findActor("roleGroup3");
                secondStar = (Group) container.findActor("roleGroup4");
                thirdStar = (Label) container.findActor("infoLabel");
                nextButton = (SpineActor) container.findActor("goal");
                break;
        }
    }

    /**
     * Reads fullLabel as a zzgwb and casts its zzb result; the q9_2/Context constructor stores the
     * zzgvn.zzc wrapper around zzeyx there.
     */
    @Override
    public zzeyw zza() {
        return (zzeyw) ((zzgwb) fullLabel).zzb();
    }

    /**
     * Same pattern on thirdStar, which that constructor fills with the zzgvn.zzc wrapper around
     * zzezd.
     */
    @Override
    public zzezc zzb() {
        return (zzezc) ((zzgwb) thirdStar).zzb();
    }
    /**
     * Expects contentGroup to hold a q9_2 (the one-argument q9_2 constructor stores it) and the
     * setters below to have run. Each stored value is first passed to zzgvw.zzc along with its
     * class. All values then go into a new w9, together with fresh zzcso, zzfbe, zzctz and zzdqp
     * objects and two nulls.
     */
    @Override
    public zzcqa zzh() {
        zzgvw.zzc((zzdav) tapItemsGroup, zzdav.class);
        zzgvw.zzc((zzcus) openMoreButton, zzcus.class);
        zzgvw.zzc((zzeho) firstStar, zzeho.class);
        zzgvw.zzc((zzcqx) secondStar, zzcqx.class);
        // thirdStar is the only value given a default: if zzj never stored a zzefr, zzeft.zza() is
        // saved and used.
        if ((zzefr) thirdStar == null) {
            thirdStar = zzeft.zza();
        }
        zzgvw.zzc((zzcpa) nextButton,  zzcpa.class);
        zzgvw.zzc((zzdfh) fullLabel, zzdfh.class);
        // The values appear in the order the w9 constructor takes them: contentGroup first, and
        // fullGroup and starGroup (supplied by zzb and zza below) near the end.
        return new w9((q9_2) contentGroup,
                (zzcpa) nextButton,
                (zzdfh) fullLabel,
                new zzcso(), new zzfbe(), new zzctz(), new zzdqp(),
                (zzdav) tapItemsGroup,
                (zzcus) openMoreButton,
                (zzefr) thirdStar,
                (zzeho) firstStar,
                (zzcqx) secondStar,
                null,
                (zzexa) fullGroup,
                (zzewd) starGroup,
                null
        );
    }

    /**
     * The setters write into the shared fields and return this, so calls can be chained; zza and
     * zzb return it as zzcuo, the rest as zzcpz.
     */
    @Override
    public zzcuo zza(zzewd value) {
        starGroup = value;
        return this;
    }

    @Override
    public zzcuo zzb(zzexa value) {
        fullGroup = value;
        return this;
    }

    /**
     * zzc through zzj each fill one field that zzh later casts back to the same type, so calling a
     * setter twice keeps only the last value.
     */
    @Override
    public zzcpz zzc(zzcpa value) {
        nextButton = value;
        return this;
    }

    @Override
    public zzcpz zzd(zzdfh value) {
        fullLabel = value;
        return this;
    }

    @Override
    public zzcpz zze(zzeho value) {
        firstStar = value;
        return this;
    }

    @Override
    public zzcpz zzf(zzdav value) {
        tapItemsGroup = value;
        return this;
    }

    @Override
    public zzcpz zzg(zzcqx value) {
        secondStar = value;
        return this;
    }

    @Override
    public zzcpz zzi(zzcus value) {
        openMoreButton = value;
        return this;
    }

    @Override
    public zzcpz zzj(zzefr value) {
        thirdStar = value;
        return this;
    }
    /**
     * Fields are built in dependency order. starGroup wraps the Context; tapItemsGroup and
     * secondStar take starGroup; thirdStar takes secondStar; fullLabel takes nextButton and
     * secondStar. Moving a line above the one that fills its input would pass null into those
     * constructors. contentGroup must be set first because every later line reads q9_2 members
     * from it.
     */
    public LevelPanel(q9_2 q9App, Context context, String id, zzckm component) {
        variant = 3;
        // fullGroup refers back to this panel itself.
        this.fullGroup = this;
        this.contentGroup = q9App;
        this.starGroup = zzgvp.zza(context);
        tapItemsGroup = new zzewz((zzgwb) starGroup, ((q9_2) contentGroup).F0,
                ((q9_2) contentGroup).G0);
        openMoreButton = zzgvn.zzc(new zzeyj(((q9_2) contentGroup).F0));
        firstStar = zzgvn.zzc(zzezx.zza());
        secondStar = zzgvn.zzc(new zzeyt((zzgwb) starGroup, ((q9_2) contentGroup).q, ((q9_2) contentGroup).V, (zzgwb) tapItemsGroup, (zzgwb) openMoreButton, zzfac.zza(), (zzgwb) firstStar));
        thirdStar = zzgvn.zzc(new zzezd((zzgwb) secondStar, (zzgwb) openMoreButton, (zzgwb) firstStar));
        nextButton = zzgvp.zzc(id);
        fullLabel = zzgvn.zzc(new zzeyx((zzgwb) nextButton,
                (zzgwb) secondStar, (zzgwb) starGroup , (zzgwb) openMoreButton,
                (zzgwb) firstStar, ((q9_2) contentGroup).j, ((q9_2) contentGroup).W, ((q9_2) contentGroup).a0));
    }
    /**
     * Creates a LinkedHashSet in contentGroup before building the c_2 and passes that same set to
     * it, so fetchIfPending checks the set the c_2 was given; building the c_2 first would hand it
     * null.
     */
    public LevelPanel(final s7.e_2 firebaseApp, final f8.c_2 firebaseInstallations, final ConfigFetchHandler configFetchHandler, final m8.d_2 dateTimeFormatter, final Context context, final String directBootText, final com.google.firebase.remoteconfig.internal.b_2 configSettings, final ScheduledExecutorService scheduledExecutorService) {
        variant = 4;
        contentGroup = new LinkedHashSet();
        fullGroup = new com.google.firebase.remoteconfig.internal.c_2(firebaseApp, firebaseInstallations, configFetchHandler, dateTimeFormatter, context, directBootText, (Set) contentGroup, configSettings, scheduledExecutorService);
        // The remaining arguments are kept as they are; for example, the Context lands in
        // secondStar and the ScheduledExecutorService in fullLabel.
        tapItemsGroup = firebaseApp;
        starGroup = configFetchHandler;
        openMoreButton = firebaseInstallations;
        firstStar = dateTimeFormatter;
        secondStar = context;
        thirdStar = directBootText;
        nextButton = configSettings;
        fullLabel = scheduledExecutorService;
    }

    /**
     * Used for the actor-binding path; only variant 0 selects the first set of names in
     * bindActors.
     */
    public LevelPanel(int i) {
        variant = i;
    }
    /**
     * Stores only the q9_2; every other field stays null until the setters fill it before zzh,
     * apart from thirdStar, which zzh defaults.
     */
    public LevelPanel(q9_2 application) {
        variant = 2;
        contentGroup = application;
    }

}
