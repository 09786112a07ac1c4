/*
 * A general-purpose holder whose two untyped fields, primary and secondary, are read and cast
 * according to the kind chosen by the constructor, so each instance serves a single role.
 * Constructors for kinds 6 to 12 store the two collaborators that the matching callback method
 * later casts back. The int constructor pre-fills the fields with collections; for kind 4 that
 * means a list of start slots plus a list of end points, which the coordinate lookups scan. A
 * static builder turns the "roads" layers of a level into two maps: one from road start cells to
 * their links, one from road end cells to the start keys of the roads that reach them.
 */
package app.core;

import app.data.CellSpec;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.MotionEvent;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdlh;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.data.ElementData;
import app.slot.Slot;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui.actor.BuyButton;

import analytics.BuyClickListener;
import analytics.BundleStore;

import data.JsonSource;

import org.json.JSONObject;

import app.dailycheckin.TaggedCallback;

public class DispatchHolder implements OnCompleteListener, zzamd, zzfvn, zzbed, JsonSource, BuyClickListener {

    /**
     * Shared instance created lazily by getInstance with kind 0, so it starts with a HashMap in
     * primary and a HashSet in secondary.
     */
    public static DispatchHolder instance;

    // Selects which role this instance plays; fixed by the constructor used.
    public final int kind;

    /**
     * Its meaning depends on kind: kind 4 holds a List of Slot, kind 6 a TaskCompletionSource,
     * kind 7 the cached File, kind 9 a view name, and so on; reading it under the wrong kind fails
     * with a ClassCastException.
     */
    public Object primary;
    public Object secondary;
    /** The cells of the edge-tile covering (CoveringLayer mode 2, which GameView does not build). */
    public List<CellSpec> cellSpecs;
    /** Kind 4: the start slots (primary) under the name the refill uses. */
    public List<Slot> slotList;

    /**
     * Kind 7: the Context is kept in secondary and primary stays null until zza first builds the
     * cache directory File from it.
     */
    public DispatchHolder(Context context)
    {
        this.kind = 7;
        this.secondary = context;
        this.primary = null;
    }

    /**
     * Synchronized, so two threads making the first call cannot each create and publish a separate
     * instance.
     */
    public static synchronized DispatchHolder getInstance() {
        if (instance == null) {
            instance = new DispatchHolder(0);
        }
        return instance;
    }

    /**
     * Linear scan returning the key whose link target has the same x and y as targetPoint, or null
     * if none; with several matches, whichever comes first in HashMap order wins.
     */
    public static GridPoint2 findKeyPointingTo(GridPoint2 targetPoint, Map<GridPoint2, ElementData> connections) {
        for (GridPoint2 sourcePoint : connections.keySet()) {
            GridPoint2 target = connections.get(sourcePoint).position;
            if (target.x == targetPoint.x && target.y == targetPoint.y) {
                return sourcePoint;
            }
        }
        return null;
    }

    // Maps each road's start cell ("x,y") to its cells, and each road's end cell to the start keys of the roads that reach it.
    public static TaggedCallback buildRoadLayers(LevelDataDefinition level) {
        // Only layers whose name starts with "roads" are read; each one becomes its own connection
        // map.
        List<String> layerNames = level.getLayerNames();
        HashMap roadLayers = new HashMap();
        HashMap<Object, Object> entryPoints = new HashMap<>();
        for (String layerName : layerNames) {
            if (layerName.startsWith("roads")) {
                // Each cell holding UP, DOWN, LEFT or RIGHT is linked to its neighbour, with UP
                // meaning y + 1; for example UP at (2,3) maps (2,3) to (2,4). Any other value, or
                // null, adds no entry.
                HashMap<GridPoint2, ElementData> connections = new HashMap<>();
                for (int y = 0; y < level.getSizeY(); y++) {
                    for (int x = 0; x < level.getSizeX(); x++) {
                        String direction = level.getLayerValue(x, y, layerName);
                        if (direction != null && ("UP".equals(direction) || "DOWN".equals(direction) || "LEFT".equals(direction) || "RIGHT".equals(direction))) {
                            if ("UP".equals(direction)) {
                                connections.put(new GridPoint2(x, y), new ElementData(new GridPoint2(x, y + 1), direction));
                            } else if ("DOWN".equals(direction)) {
                                connections.put(new GridPoint2(x, y), new ElementData(new GridPoint2(x, y - 1), direction));
                            } else if ("LEFT".equals(direction)) {
                                connections.put(new GridPoint2(x, y), new ElementData(new GridPoint2(x - 1, y), direction));
                            } else if ("RIGHT".equals(direction)) {
                                connections.put(new GridPoint2(x, y), new ElementData(new GridPoint2(x + 1, y), direction));
                            }
                        }
                    }
                }
                // The start is a cell that no other cell links to. If several qualify, the first
                // one in HashMap order is used; on a closed loop none qualifies, and the layer is
                // left out of roadLayers.
                String startKey = null;
                for (GridPoint2 currentPoint : connections.keySet()) {
                    if (findKeyPointingTo(currentPoint, connections) == null) {
                        startKey = currentPoint.x + "," + currentPoint.y;
                        break;
                    }
                }
                if (startKey != null) {
                    roadLayers.put(startKey, connections);
                }
                // The end is the first link target with no entry of its own. For example, with
                // (2,3) UP and (2,4) UP, the target (2,5) has no entry, so (2,5) is the end.
                GridPoint2 targetEntryPoint = null;
                for (GridPoint2 currentPoint : connections.keySet()) {
                    ElementData connection = connections.get(currentPoint);
                    GridPoint2 targetPoint = connection != null ? connection.position : null;
                    if (targetPoint != null) {
                        ElementData nextConnection = connections.get(targetPoint);
                        if ((nextConnection != null ? nextConnection.position : null) == null) {
                            targetEntryPoint = targetPoint;
                            break;
                        }
                    }
                }
                // End points are keyed by GridPoint2, whose equals compares coordinates, so roads
                // ending on the same cell share one list. startKey is added even when it is null.
                if (targetEntryPoint != null) {
                    List<String> entries = (List<String>) entryPoints.get(targetEntryPoint);
                    if (entries == null) {
                        entries = new ArrayList<>();
                        entryPoints.put(targetEntryPoint, entries);
                    }
                    entries.add(startKey);
                }
            }
        }
        // The result is a kind 3 TaggedCallback carrying roadLayers in primary and entryPoints in
        // secondary.
        TaggedCallback result = new TaggedCallback(3);
        result.primary = roadLayers;
        result.secondary = entryPoints;
        return result;
    }


    /**
     * Kind 11: calls zza on the zzg in primary, passes the stored name and the argument to zze on
     * the object it returns, and returns that object.
     */
    @Override
    public zzg bindValue(zzap eventDataWrapper) {
        zzg copiedIntent = ((zzg) this.primary).zza();
        copiedIntent.zze((String) this.secondary, eventDataWrapper);
        return copiedIntent;
    }

    @Override
    public void onUploadResult(String url, int statusCode, Throwable error, byte[] body, Map headers) {
        zzkz service = (zzkz) this.secondary;
        String eventName = (String) this.primary;
        service.zzaz().zzg();
        service.b();
        try {
            if (body == null) {
                body = new byte[0];
            }
            // Throws if no row list is pending; the list is cleared at once so a later callback
            // cannot act on it again.
            List rowIds = Preconditions.checkNotNull(service.x);
            service.x = null;
            if ((statusCode == 200 || statusCode == 204) && error == null) {
                try {
                    service.i.zzc.zzb(service.zzav().currentTimeMillis());
                    service.i.zzd.zzb(0L);
                    service.y();
                    service.zzay().zzj().zzc("Successful upload. Got network response. code, size", Integer.valueOf(statusCode), Integer.valueOf(body.length));
                    BundleStore store = service.c;
                    zzkz.D(store);
                    store.zzw();
                    // The deletes run between zzw and the endTransaction in the finally block. zzC
                    // is reached only when every delete succeeded or was tolerated.
                    try {
                        for (Long rowId : (List<Long>) rowIds) {
                            try {
                                BundleStore queueStore = service.c;
                                zzkz.D(queueStore);
                                long longValue = rowId;
                                queueStore.zzg();
                                queueStore.zzW();
                                SQLiteDatabase database = queueStore.getDatabase();
                                String[] selectionArgs = {String.valueOf(longValue)};
                                try {
                                    // Exactly one row must go per id; deleting zero rows is logged
                                    // and rethrown like a database error.
                                    if (database.delete("queue", "rowid=?", selectionArgs) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException deleteError) {
                                    queueStore.zzs.zzay().zzd().zzb("Failed to delete a bundle in a queue table", deleteError);
                                    throw deleteError;
                                }
                            } catch (SQLiteException e) {
                                // A failed delete is tolerated only for ids listed in service.y.
                                // Otherwise the exception leaves the loop, the transaction is
                                // still ended, and the catch below handles it.
                                List retryIds = service.y;
                                if (retryIds == null || !retryIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }
                        BundleStore queueStore = service.c;
                        zzkz.D(queueStore);
                        queueStore.zzC();
                    } finally {
                        BundleStore queueStore = service.c;
                        zzkz.D(queueStore);
                        queueStore.endTransaction();
                    }
                    service.y = null;
                    zzeu uploadClient = service.b;
                    zzkz.D(uploadClient);
                    // Either calls p when both checks pass, or resets z to -1 and calls y.
                    if (uploadClient.zza() && service.A()) {
                        service.p();
                    } else {
                        service.z = -1L;
                        service.y();
                    }
                    // o is cleared on success. On a database error it is instead set to the
                    // current elapsed realtime and logged as the time uploads were disabled.
                    service.o = 0L;
                    return;
                } catch (SQLiteException e2) {
                    service.zzay().zzd().zzb("Database error while trying to delete uploaded bundles", e2);
                    service.o = service.zzav().elapsedRealtime();
                    service.zzay().zzj().zzb("Disable upload, time", Long.valueOf(service.o));
                    return;
                }
            }
            // Reached for any other status code, or when error is non-null even with 200 or 204.
            service.zzay().zzj().zzc("Network upload failed. Will retry later. code, error", Integer.valueOf(statusCode), error);
            service.i.zzd.zzb(service.zzav().currentTimeMillis());
            // Codes 503 and 429 additionally stamp the current time into zzb.
            if (statusCode == 503 || statusCode == 429) {
                service.i.zzb.zzb(service.zzav().currentTimeMillis());
            }
            BundleStore store = service.c;
            zzkz.D(store);
            store.retryBundles(rowIds);
            service.y();
        } finally {
            service.t = false;
            service.w();
        }
    }

    /**
     * Kind 4: scans primary as a List of Slot and returns the first slot at (x, y), or null if
     * none.
     */
    public Slot findByCoords(int x, int y)
    {
        Slot sl;
        for (Iterator it = ((List<Slot>)primary).iterator();it.hasNext();)
        {
            sl = (Slot)it.next();
            if (sl.x == x && sl.y == y)
            {
                return sl;
            }
        }

        return null;
    }

    /**
     * Kind 2 looks up actors named "close" and "confirm" as BuyButton; every other kind looks up
     * "bg" and "img" as Image. Missing names give null, since findActor returns null when nothing
     * matches.
     */
    public void bindActors(Group actor)
    {
        switch (this.kind) {
            case 2:
                primary = (BuyButton)actor.findActor("close");
                secondary = (BuyButton)actor.findActor("confirm");
                return;
            default:
                break;

        }
        primary = (Image)actor.findActor("bg");
        secondary = (Image)actor.findActor("img");
    }

    public boolean containsCoords(int x, int y)
    {
        GridPoint2 rn;
        // Kind 4: secondary is a list of end points. Returns true at the first end point at (x,
        // y).
        for(Iterator it = ((List<GridPoint2>) secondary).iterator(); it.hasNext(); ) {
            rn = (GridPoint2) it.next();
            if(rn.x == x && rn.y == y)
                return rn != null;
        }
        return false;
    }

    /** Kind 4: the start slot at (x, y), or null (findByCoords). */
    public Slot findSlot(int x, int y) { return findByCoords(x, y); }
    /**
     * Same lookup as findSlot.
     */
    public Slot getSlot(int x, int y) { return findByCoords(x, y); }

    /** Kind 4: whether (x, y) is an end point (containsCoords). */
    public boolean isMarked(int x, int y) { return containsCoords(x, y); }
    /**
     * Same check as isMarked.
     */
    public boolean isBusy(int x, int y) { return containsCoords(x, y); }

    /**
     * True exactly when findByCoords finds a start slot at (x, y).
     */
    public boolean hasCoords(int x, int y)
    {
        if ( findByCoords(x, y) != null )
        {
            return true;
        }
        else return false;
    }

    /**
     * Kind 6: once the task finishes, with any outcome, removes the stored TaskCompletionSource
     * from the owner's collection b.
     */
    @Override
    public void onComplete(Task task) {
        ((zaad) this.secondary).b.remove((TaskCompletionSource) this.primary);
    }

    @Override
    public File zza() {
        if (this.primary == null) {
            this.primary = new File(((Context) this.secondary).getCacheDir(), "volley");
        }
        return (File) this.primary;
    }

    @Override
    public void zzb(Object obj) {
        switch (this.kind) {
            case 8:
                ((zzcap) this.primary).zza(obj);
                return;
            default:
                return;
        }
    }

    @Override
    public void zzc() {
        // Kind 9: passes the stored "_videoMediaView" name to the owner's handler f, doing nothing
        // when f is null.
        zzdgx handler = ((zzdlh) this.secondary).f;
        if (handler != null) {
            handler.zzE((String) this.primary);
        }
    }

    /**
     * Kind 6: keeps the owner in secondary and the TaskCompletionSource to remove from it in
     * primary.
     */
    public DispatchHolder(zaad owner, TaskCompletionSource taskCompletionSource) {
        this.kind = 6;
        this.secondary = owner;
        this.primary = taskCompletionSource;
    }

    @Override
    public void zza(Throwable error) {
        switch (this.kind) {
            case 8:
                ((zzcan) this.secondary).zza();
                return;
            default:
                zzffq reporter = (zzffq) this.primary;
                zzfff outcome = (zzfff) this.secondary;
                outcome.zzg(error);
                outcome.zzf(false);
                reporter.zza(outcome);
                return;
        }
    }

    /**
     * Kind 8: result and failure callbacks for zzb and zza.
     */
    public DispatchHolder(zzcap resultCallback, zzcan failureCallback) {
        this.kind = 8;
        this.primary = resultCallback;
        this.secondary = failureCallback;
    }

    /**
     * Kind 9: primary holds the fixed name that zzc passes on.
     */
    public DispatchHolder(zzdlh owner) {
        this.kind = 9;
        this.secondary = owner;
        this.primary = "_videoMediaView";
    }

    /**
     * Kind 10: the reporter and the outcome that zza fills in.
     */
    public DispatchHolder(zzffq reporter, zzfff outcome) {
        this.kind = 10;
        this.primary = reporter;
        this.secondary = outcome;
    }

    /**
     * Kind 11: the zzg and the name used by bindValue.
     */
    public DispatchHolder(zzg scope, String name) {
        this.kind = 11;
        this.primary = scope;
        this.secondary = name;
    }

    /**
     * Kind 12: the service and the name used by onUploadResult.
     */
    public DispatchHolder(zzkz service, String name) {
        this.kind = 12;
        this.secondary = service;
        this.primary = name;
    }

    /**
     * Supplies no JSON; zzb does the same.
     */
    @Override
    public JSONObject zza_3() {
        return null;
    }

    @Override
    public JSONObject zzb() {
        return null;
    }

    @Override
    public void zzd(MotionEvent motionEvent) {
    }

    /**
     * Kinds 2 and 3 leave both fields null, and for kind 2 bindActors fills them later. Kind 4
     * gets two lists, and every other kind gets a HashMap and a HashSet.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        if (kind == 2 || kind == 3) {
            // These kinds start without collections.
        } else if (kind != 4) {
            primary = new HashMap();
            secondary = new HashSet();
        } else {
            // slotList and primary refer to the same list, so slots added through slotList are
            // found by findByCoords.
            primary = slotList = new ArrayList();
            secondary = new ArrayList();
        }
    }
}
