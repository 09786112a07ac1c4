/*
 * Serves two unrelated roles through the same untyped fields. The q9_2 constructor sets kind 4 and
 * wires a chain of zzgvp and zzgvn holders, which zza reads from lazyHolder. bindActors instead
 * fills those fields with scene2d actors found by name, using one layout for kind 0, another for
 * kind 1, and a third for every other kind. Kind 3 starts bgOffImage and progressBar as empty
 * HashMaps, and bindActors replaces them with actors.
 */
package app.ui;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzejo;
import com.google.android.gms.internal.ads.zzexj;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;
import app.ui.actor.ReverseProgressBar;

import java.util.HashMap;

public class MenuViews implements zzexl {
    public final int kind;

    public Object sourceContext;
    public Object contextHolder;
    public Object zqHolder;
    public Object stringHolder;
    public Object spineHolder;
    public Object bgOffImage;
    public Object lazyHolder;
    public Object self;
    public Object progressBar;


    public MenuViews(int kind) {
        this.kind = kind;
        // Only kind 3 preallocates anything; every other int kind leaves all fields null until
        // bindActors.
        switch (kind) {
            case 3:
                bgOffImage = new HashMap<>();
                progressBar = new HashMap<>();
                return;
        }
    }

    /**
     * The order of assignments matters: sourceContext must be set before it is cast back to
     * source, and contextHolder, spineHolder and fSourceHolder must exist before mainHolder is
     * built. mainHolder, kept in progressBar, must exist before the zzejo in lazyHolder, which
     * also takes fields j, W and a0 of parent.
     */
    public MenuViews(q9_2 parent, Context context, String str, zzq clientInfo,
                     zzcki extraInfo) {
        kind = 4;
        this.self = this;
        this.sourceContext = parent;
        this.contextHolder = zzgvp.zza(context);
        this.zqHolder = zzgvp.zza(clientInfo);
        this.stringHolder = zzgvp.zza(str);
        zzgwb spineValue = parent.p;
        this.spineHolder = zzgvn.zzc(new zzejg(spineValue));
        zzgwb fSourceValue = parent.F0;
        zzgwb fSourceHolder = zzgvn.zzc(new zzeyj(fSourceValue));
        this.bgOffImage = fSourceHolder;
        q9_2 source = (q9_2) this.sourceContext;
        zzgwb mainHolder = zzgvn.zzc(new zzexj((zzgwb) this.contextHolder, source.q, source.V, (zzgwb) this.spineHolder, fSourceHolder, zzfac.zza()));
        this.progressBar = mainHolder;

        this.lazyHolder = zzgvn.zzc(new zzejo((zzgwb) this.contextHolder, (zzgwb) this.zqHolder, (zzgwb) this.stringHolder, mainHolder, (zzgwb) this.spineHolder, (zzgwb) this.bgOffImage, ((q9_2) this.sourceContext).j, ((q9_2) this.sourceContext).W, ((q9_2) this.sourceContext).a0));
    }

    /**
     * Works only on a kind 4 instance. Elsewhere lazyHolder is null or holds an actor, so the cast
     * to zzgwb fails.
     */
    @Override
    public zzejn zza() {
        return (zzejn) ((zzgwb) this.lazyHolder).zzb();
    }

    /**
     * On a kind 4 instance this overwrites the holders with actors and breaks zza. Kind 3 reaches
     * the default branch, so its maps are replaced by Image and Label actors.
     */
    public void bindActors(Group root) {
        switch (kind) {
            case 0:
                sourceContext = (Label) root.findActor("numLabel");
                self = (Group) root.findActor("numGroup");
                contextHolder = (Group) root.findActor("openGroup");
                zqHolder = (Image) root.findActor("bgOff");
                stringHolder = (Image) root.findActor("bgOn");
                spineHolder = (Image) root.findActor("boosterAdd");
                bgOffImage = (Image) root.findActor("unlimited");
                progressBar = (ImageButton) root.findActor("boosterImg");
                lazyHolder = (ImageButton) root.findActor("boosterLocked");
                return;

            case 1:
                progressBar = (ReverseProgressBar) root.findActor("progressBar");
                sourceContext = (Label) root.findActor("hpLabel");
                lazyHolder = (Label) root.findActor("levelLabel");
                self = (Group) root.findActor("levelGroup");
                contextHolder = (Group) root.findActor("progressGroup");
                zqHolder = (Image) root.findActor("bg");
                stringHolder = (Image) root.findActor("img");
                spineHolder = (Image) root.findActor("levelBg");
                bgOffImage = (Image) root.findActor("ok");

                return;

            default:
                sourceContext = (Label) root.findActor("addNumLabel");
                self = (Label) root.findActor("decrNumLabel");
                contextHolder = (Label) root.findActor("numLabel");
                progressBar = (Label) root.findActor("nameLabel");
                zqHolder = (Image) root.findActor("bg");
                stringHolder = (Image) root.findActor("cup");
                spineHolder = (Image) root.findActor("headFrame");
                bgOffImage = (Image) root.findActor("headImg");
                lazyHolder = (Image) root.findActor("petHeadImg");
                return;
        }
    }

}
