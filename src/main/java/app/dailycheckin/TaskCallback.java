/*
 * Serves as one callback object for several unrelated jobs, with each constructor choosing a kind
 * and filling the two untyped slots, target and payload, with that job's objects. Each method
 * casts those slots to the types its own constructor stored, so it must only be called on an
 * instance of the matching kind. The jobs include Reed-Solomon error-correction encoding with a
 * growing cache of generator polynomials, grouping 2x2 squares of blockers on a level board, and
 * walking a queue of chained handlers. They also cover forwarding mediated native-ad results,
 * reporting file-open failures, and reading or saving a VIP flag derived from owned subscriptions.
 */
package app.dailycheckin;

import android.os.RemoteException;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.lorrolix.common.LorroLix;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.zzfp;

import drive.OpenFileRequest;
import drive.ResultListener;

import app.game.view.GameView;

import app.barrier.Animation2;
import app.barrier.Blocker;
import app.resource.Logger;
import app.resource.PreferencesUtil;

import board.GameElement;
import board.LevelBoard;

import bridge.HandlerChainNode;
import billing.BillingFacade;
import billing.BillingService;
import reedsolomon.GaloisField;
import reedsolomon.GaloisPoly;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements four callback interfaces at once, though only the methods matching the constructor's
 * kind can work.
 */
public class TaskCallback implements MediationAdLoadCallback, zzfvn, ResultListener, zzo {
    /**
     * Role tag set once by the constructor; zzb and zza(Throwable) are the only methods that
     * branch on it.
     */
    public final int kind;
    /**
     * Both slots are public, so code outside the constructors may replace them; their types depend
     * entirely on kind.
     */
    public Object target;
    public Object payload;

    /**
     * Lazily creates the shared kind 0 instance, which needs PlayerData to be ready on first
     * call.
     */
    public static synchronized TaskCallback getInstance() {
        TaskCallback p;
        synchronized (TaskCallback.class) {
            if (instance == null) {
                instance = new TaskCallback(0);
            }
            p = instance;
        }
        return p;
    }

    /**
     * Kind 9: delivers the stored Status to the given callback as an API exception, then asks the
     * request's client to cancel the callback registered for the request's file id.
     */
    @Override
    public void onFailure(Object obj) {
        OpenFileRequest request = (OpenFileRequest)payload;
        Status status = (Status)target;
        ((OpenFileCallback)obj).onError(ApiExceptionUtil.fromStatus(status));
        request.client.cancelOpenFileCallback(request.fileId);
    }

    /**
     * Kind 1 leaves target null, so getTextClassifier uses the view's system classifier until
     * target is set.
     */
    public TaskCallback(TextView textView) {
        this.kind = 1;
        this.payload = textView;
    }
    /**
     * Holder for getInstance; being public, it can also be read or replaced directly.
     */
    public static TaskCallback instance;

    /**
     * Kind 3: walks the board row by row calling initName on each non-null element, and only
     * afterwards groups squares of Animation2 blockers.
     */
    public void tickAll() {
        for (int oy = 0; oy < ((LevelBoard) this.target).sizeY; oy++) {
            for (int ox = 0; ox < ((LevelBoard) this.target).sizeX; ox++) {
                GameElement cb = ((LevelBoard) this.target).getItem(ox, oy);
                if (cb != null) {
                    cb.initName();
                }
            }
        }
        pairTiles(Animation2.class);
    }

    /**
     * Kind 11: the list in target caches generator polynomials by degree, with index d holding the
     * product of the first d factors. A miss extends the cache from its last entry, multiplying by
     * x + expTable[d - 1 + generatorBase] for each missing d. For example, starting from [1], a
     * request for degree 2 builds degrees 1 and 2, leaves the list at size 3, and returns index 2.
     */
    public GaloisPoly getGeneratorPoly(int degree) {
        if (degree >= ((List) this.target).size()) {
            GaloisPoly generator = (GaloisPoly) ((List) this.target).get(((List) this.target).size() - 1);
            for (int d = ((List) this.target).size(); d <= degree; d++) {
                GaloisField field = (GaloisField)payload;
                GaloisPoly factor = new GaloisPoly(field, new int[]{1, field.expTable[(d - 1) + field.generatorBase]});
                // multiply the previous generator by the new factor
                if (!generator.field.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                // A zero operand yields the field's zero polynomial. Otherwise this is schoolbook
                // multiplication, where each product[i + j] accumulates by XOR, which is addition
                // in this field. Operands of lengths m and n give m + n - 1 coefficients, so 2 and
                // 2 give 3.
                if (!generator.isZero() && !factor.isZero()) {
                    int[] generatorCoefficients = generator.coefficients;
                    int generatorLength = generatorCoefficients.length;
                    int[] factorCoefficients = factor.coefficients;
                    int factorLength = factorCoefficients.length;
                    int[] product = new int[generatorLength + factorLength - 1];
                    for (int i = 0; i < generatorLength; i++) {
                        int coefficient = generatorCoefficients[i];
                        for (int j = 0; j < factorLength; j++) {
                            int index = i + j;
                            int previous = product[index];
                            product[index] = generator.field.multiply(coefficient, factorCoefficients[j]) ^ previous;
                        }
                    }
                    GaloisField productField = generator.field;
                    generator = new GaloisPoly(productField, product);
                } else {
                    generator = generator.field.zero;
                }
                ((List) this.target).add(generator);
            }
        }
        // The cache now reaches degree, so this index is valid, and later calls reuse every entry
        // built here.
        return (GaloisPoly)((List)target).get(degree);
    }

    /**
     * Seeds the cache with the constant polynomial 1 at index 0; getGeneratorPoly reads the last
     * entry, so it needs at least one.
     */
    public TaskCallback(GaloisField field) {
        this.kind = 11;
        this.payload = field;
        List arrayList = new ArrayList();
        target = arrayList;
        List list = (List)target;
        list.add(new GaloisPoly(((GaloisField)payload), new int[]{1}));
    }

    /**
     * Kind 4 gets an empty handler queue for nextCallback, and kinds 2 and 5 leave both slots
     * null. Every other kind, including 0, gets a yyyyMMdd formatter in target and the settings
     * preferences in payload, which saveVipLevel writes to.
     */
    public TaskCallback(int i) {
        this.kind = i;
        if (i == 4) {
            this.payload = new ArrayList<>(3);
        } else if (i != 2 && i != 5) {
            this.target = new SimpleDateFormat("yyyyMMdd");
            // Kinds other than 2, 4 and 5 read PlayerData's setting preferences.
            this.payload = PlayerData.getInstance().settingPrefs;
        }
    }

    /**
     * Kind 3 keeps the view in payload and its board in target, which is where tickAll and
     * pairTiles read the board.
     */
    public TaskCallback(GameView gameView) {
        this.kind = 3;
        this.payload = gameView;
        this.target = gameView.board;
    }

    /**
     * Kind 8: zzb's default branch hands this fixed name and the map to the object it receives.
     */
    public TaskCallback(Map map) {
        this.kind = 8;
        this.payload = "sendMessageToNativeJs";
        this.target = map;
    }

    /**
     * Kind 11: msg holds k data words followed by nEcBytes slots to fill. The data polynomial is
     * shifted up by nEcBytes and divided by the generator of that degree, and the remainder
     * overwrites the slots. For example, length 10 with nEcBytes 4 gives k 6, and the remainder
     * lands in msg[6..9]. A zero nEcBytes or no data words throws IllegalArgumentException.
     */
    public void appendErrorCorrection(int[] msg, int nEcBytes) {
        if (nEcBytes != 0) {
            int k = msg.length - nEcBytes;
            if (k > 0) {
                GaloisPoly generator = getGeneratorPoly(nEcBytes);
                int[] arr = new int[k];
                System.arraycopy(msg, 0, arr, 0, k);
                GaloisPoly info = new GaloisPoly(((GaloisField)payload), arr).multiplyByMonomial(nEcBytes, 1);
                // divide the data polynomial by the generator; the remainder holds the error correction bytes
                if (!info.field.equals(generator.field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (generator.isZero()) {
                    throw new IllegalArgumentException("Divide by 0");
                }
                GaloisPoly quotient = info.field.zero;
                int denominatorLeadingTerm = generator.getCoefficient(generator.getDegree());
                GaloisField field = info.field;
                if (denominatorLeadingTerm == 0) {
                    throw new ArithmeticException();
                }
                // Reciprocal of the generator's leading coefficient taken through the log and exp
                // tables, so each division step can multiply instead of divide; a zero lead has no
                // log, hence the check above.
                int inverseDenominatorLeadingTerm = field.expTable[field.size - field.logTable[denominatorLeadingTerm] - 1];
                GaloisPoly remainder;
                GaloisPoly term;
                // Long division: each pass cancels the remainder's leading term by subtracting the
                // generator scaled by that term times the reciprocal and shifted by the degree
                // gap. It stops once the remainder is zero or of lower degree than the generator.
                for (remainder = info; remainder.getDegree() >= generator.getDegree() && !remainder.isZero(); remainder = remainder.addOrSubtract(term)) {
                    int degreeDifference = remainder.getDegree() - generator.getDegree();
                    int scale = info.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
                    term = generator.multiplyByMonomial(degreeDifference, scale);
                    GaloisField monomialField = info.field;
                    if (degreeDifference < 0) {
                        throw new IllegalArgumentException();
                    }
                    GaloisPoly iterationQuotient;
                    if (scale == 0) {
                        iterationQuotient = monomialField.zero;
                    } else {
                        int[] monomialCoefficients = new int[degreeDifference + 1];
                        monomialCoefficients[0] = scale;
                        iterationQuotient = new GaloisPoly(monomialField, monomialCoefficients);
                    }
                    quotient = quotient.addOrSubtract(iterationQuotient);
                }
                int[] coefficients = (new GaloisPoly[]{quotient, remainder})[1].coefficients;
                // if needed, adds padding zeros in the front
                int numZeroCoefficients = nEcBytes - coefficients.length;
                for (int i = 0; i < numZeroCoefficients; i++) {
                    msg[k + i] = 0;
                }
                System.arraycopy(coefficients, 0, msg, k + numZeroCoefficients, coefficients.length);
                return;
            }
            throw new IllegalArgumentException("No data bytes provided");
        }
        throw new IllegalArgumentException("No error correction bytes");
    }

    /**
     * Hands the map straight to the handler in target, bypassing any queue nextCallback would
     * drain; a null target makes this a no-op.
     */
    public void invokeCallback(Map<String, Object> map) {
        HandlerChainNode handler = (HandlerChainNode)target;
        if (handler != null) {
            handler.handle(map, this);
        }
    }

    /**
     * Returns 1 only when the billing service exists, its owned-product list is non-null, and that
     * list holds the weekly, monthly or yearly product id; otherwise it returns 0. It logs the
     * result on every call and requires the facade to be a BillingService.
     */
    public int getOnlineVip(){
        BillingFacade billingService = LorroLix.billingService;
        List<String> ownedProductIds;
        boolean isVip=
        (billingService != null && (ownedProductIds = ((BillingService)billingService).ownedProductIds) != null) &&
                  (
                                ownedProductIds.contains(BuyCoinType.weekly.produceId )
                            ||ownedProductIds.contains(BuyCoinType.monthly.produceId)
                            ||ownedProductIds.contains(BuyCoinType.yearly.produceId)
                    )?true:false;
        int vipLevel = isVip?1:0;
        Logger.log("getOnlineVip() - vip="+vipLevel);
        return vipLevel;
    }

    /** The name the VIP gates call: the same owned-subscription check. */
    public int getOnlineVip2() {
        return getOnlineVip();
    }

    // uses the system classifier when none was set
    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = (TextClassifier)target;
        if (textClassifier == null) {
            TextClassificationManager manager = ((TextView)payload).getContext()
                    .getSystemService(TextClassificationManager.class);
            if (manager != null) {
                return manager.getTextClassifier();
            }
            // Kind 1: when the view's context yields no TextClassificationManager, the no-op
            // classifier is returned instead of null.
            return TextClassifier.NO_OP;
        }
        return textClassifier;
    }

    /**
     * Kind 6: a null mapper is logged and reported through the callback's zze, and null is
     * returned. Otherwise the mapper is passed wrapped in a zzbpd to zzg, and a j6_2 built from
     * the adapter in target is returned. RemoteExceptions are logged, not rethrown.
     */
    @Override
    public Object onSuccess(Object obj) {
            UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper)obj;
            j6_2 result = null;
            if (unifiedNativeAdMapper == null) {
                zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                try {
                    ((zzbpp)payload).zze("Adapter returned null.");
                } catch (RemoteException e) {
                    zzbzt.zzh("", e);
                }
            } else {
                try {
                    ((zzbpp)payload).zzg(new zzbpd(unifiedNativeAdMapper));
                } catch (RemoteException e2) {
                    zzbzt.zzh("", e2);
                }
                result = new j6_2((zzboe)target);
            }
            return result;

    }

    @Override
    public String zza(String str) {
        // Kind 10: reads the inner map stored under payload's name and returns str's value, or
        // null when that map or key is absent.
        Map map = (Map)((zzfp)target).b.get((String)payload);
        if (map != null && map.containsKey(str)) {
            return (String) map.get(str);
        }
        return null;
    }

    @Override
    public void zzb(Object obj) {
        // Kind 7 passes the received string, with the stored name, into a call built from the
        // source's members. Any other kind, such as 8, treats obj as a zzcfb and gives it the
        // stored name and map.
        switch (this.kind) {
            case 7:
                String str = (String)obj;
                zzcno source = (zzcno)target;
                source.j.zza(source.i.zzd(source.g, source.h, false, (String)payload, str, source.h.zzd));
                return;
            default:
                ((zzcfb)obj).zzd((String)payload, (Map)target);
                return;
        }
    }

    /**
     * Kind 7: zzb and zza(Throwable) read the source from target and the name from payload.
     */
    public TaskCallback(zzcno source, String name) {
        this.kind = 7;
        this.target = source;
        this.payload = name;
    }

    /**
     * Kind 10: zza(String) uses the name in payload as the outer lookup key.
     */
    public TaskCallback(zzfp source, String name) {
        this.kind = 10;
        this.target = source;
        this.payload = name;
    }

    /**
     * Kind 9: both values are read back by onFailure(Object).
     */
    public TaskCallback(OpenFileRequest request, Status status) {
        this.kind = 9;
        this.payload = request;
        this.target = status;
    }

    // groups each 2x2 square of blockers of the given class under its bottom-left element (y grows upward)
    public void pairTiles(Class<? extends Blocker> clazz) {
        // Candidates are the board's blockers of clazz, and the list is shrunk as squares are
        // grouped.
        List<GameElement> members = ((LevelBoard)target).matchFinder.collectByClass(((LevelBoard)target).cells, clazz, 0, ((LevelBoard)target).sizeX, 0, ((LevelBoard)target).sizeY);
        // Each pass groups at most one square, because the inner loop breaks on its first match,
        // and then removes those four tiles. It ends when no candidates remain or a pass finds no
        // square. For a 2-wide, 4-high block, the first pass groups the lower square, since the
        // upper corner still has a candidate below it, and the second pass groups the upper one.
        do {
            if (members.isEmpty()) {
                return;
            }
            ArrayList<GameElement> used = new ArrayList<GameElement>();
            GameElement cb2;
            for (Iterator it=members.iterator();it.hasNext();){
                cb2=(GameElement)it.next();
                GameElement cb3 = ((LevelBoard)target).getItem(cb2.posX + 1, cb2.posY);
                GameElement cb4 = ((LevelBoard)target).getItem(cb2.posX , cb2.posY+1 );
                GameElement cb5 = ((LevelBoard)target).getItem(cb2.posX + 1, cb2.posY + 1);
                GameElement cb6 = ((LevelBoard)target).getItem(cb2.posX - 1, cb2.posY);
                GameElement cb7 = ((LevelBoard)target).getItem(cb2.posX, cb2.posY - 1);
                // Right, above and above-right must be exactly clazz, since subclasses fail
                // getClass equality, and still ungrouped. Left and below must not be candidates,
                // so cb2 is the bottom-left corner.
                if (cb3 != null && cb3.getClass().equals(clazz) && members.contains(cb3) && cb4!=null && cb4.getClass().equals(clazz)
                        && members.contains(cb4)&&cb5!=null && cb5.getClass().equals(clazz)
                        && members.contains(cb5)
                        && (cb6 == null || !members.contains(cb6))
                        && (cb7 == null || !members.contains(cb7))) {
                    // The corner becomes the leader: it is flagged as grouped and lists the other
                    // three as members, each of which points back to it through groupLeader.
                    Blocker column = (Blocker) cb2;
                    column.grouped = true;
                    ((Blocker) cb3).groupLeader = column;
                    ((Blocker) cb4).groupLeader = column;
                    ((Blocker) cb5).groupLeader = column;
                    List<GameElement> array = new ArrayList<>();
                    array.add(cb3);
                    array.add(cb4);
                    array.add(cb5);
                    column.groupMembers = array;
                    used.add(cb2);
                    used.add(cb3);
                    used.add(cb4);
                    used.add(cb5);
                    break;
                }
            }
            // used is either empty or exactly four tiles; removing them stops a later pass from
            // grouping a tile twice.
            if (used.size() > 0) {
                members.removeAll(used);
            } else {
                return;
            }
        } while (true);
    }

    /**
     * Kind 4: each call removes and runs the first queued handler, passing this instance along,
     * and runs the target handler, if set, once the queue is empty. With handlers A and B queued,
     * three calls run A, then B, then target.
     */
    public void nextCallback(Map<String, Object> map) {
        if (((List)payload).size() > 0) {
            ((HandlerChainNode)((List)payload).remove(0)).handle(map, this);
            return;
        }
        HandlerChainNode handler = (HandlerChainNode)target;
        if (handler != null) {
            handler.handle(map, this);
        }
    }

    /**
     * Stores the level under the key vip in the settings preferences that default-kind instances
     * hold in payload.
     */
    public void saveVipLevel(int vipLevel) {
        PreferencesUtil.setInt((Preferences) payload, "vip", vipLevel, true);
    }

    /**
     * Kind 6: forwards the converted error to the callback, logging a RemoteException instead of
     * throwing it.
     */
    @Override
    public void onFailure(AdError adError) {
        try {
            ((zzbpp)payload).zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }

    }

    @Override
    public void zza(Throwable th) {
        switch (this.kind) {
            case 7:
                zzcno source = (zzcno)target;
                source.j.zza(source.i.zzd(source.g, source.h, false, (String)payload, null , source.h.zzd));
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(String str) {
        onFailure(new AdError(0, str, "undefined"));
    }


    /**
     * Kind 6: payload is the callback used by onSuccess and both ad-failure paths, and target is
     * the adapter wrapped into onSuccess's result.
     */
    public TaskCallback(zzbpp callback, zzboe mediationAdapter) {
        this.kind = 6;
        this.payload = callback;
        this.target = mediationAdapter;
    }
}
