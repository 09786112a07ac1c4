/*
 * Bundles many unrelated callback and helper roles into one class: the two Object fields, primary
 * and secondary, hold whatever the chosen constructor stores, and kind records which constructor
 * ran. Interface methods cast these fields back to the types that constructor stored, and
 * zza(Throwable), zzb(Object) and toString switch on kind to pick their behaviour. The getInstance
 * singleton keeps Preferences for the win-streak helpers. The LevelBoard constructor precomputes
 * drop links, diagonal neighbours and fill paths into a MenuViews. Other constructors wrap an SQL
 * query with bind arguments, a cross-process file lock, a background Callable with a latch, and
 * ad, drive and measurement callbacks.
 */
package app.dailycheckin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import cn.lorrolix.match3.core.enums.ElementType;

import b4.TaskExecutors;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.GridPoint2;
import com.facebook.internal.x_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.common.PackageVerificationResult;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.i2_2;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.n9_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcrm;
import com.google.android.gms.internal.ads.zzcrn;
import com.google.android.gms.internal.ads.zzcro;
import com.google.android.gms.internal.ads.zzcrp;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzerw;
import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzhl;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;
import com.google.android.gms.internal.drive.zzbi;
import com.google.android.gms.internal.drive.zzfh;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgy;

import app.data.ElementData;
import app.slot.Position;
import app.slot.Slot;

import e8.DataSource;

import h7.DriveListener;
import h7.DriveRequest;

import j7.CallbackTarget;

import app.ui.MenuViews;

import app.core.DispatchHolder;
import app.core.MultiRoleAdapter;

import o0.StringBuilderUtil;

import p0.SqlProgram;
import p0.SqlQuery;

import app.resource.Logger;
import app.resource.PreferencesUtil;

import q0.SqliteStatementProgram;

import board.LevelBoard;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

public class TaggedCallback implements SqlQuery, zzzz, MediationAdLoadCallback, zzerw, zzfvn, DriveListener, CallbackTarget, zzgy {
    /**
     * First stored value, whose type depends on kind (Preferences for the singleton, a LevelBoard,
     * a query string, a FileChannel and so on); every method casts it back, so a method works only
     * on an instance built by the constructor that stored the matching type.
     */
    public Object primary;
    /**
     * Second stored value, typed per kind like primary: for example bind arguments, a FileLock, a
     * CountDownLatch, a MenuViews or a zzfd buffer.
     */
    public Object secondary;
    /**
     * Tag set by each constructor; zza(Throwable) and zzb(Object) handle 13 to 17 by name and send
     * every other value, including 18, to the zzfci branch, while toString only singles out 5.
     */
    public int kind;
    public static TaggedCallback instance;
    /**
     * Lazily creates one shared instance with kind 0, which the int constructor gives a yyyyMMdd
     * formatter and the player's settingPrefs; synchronized so concurrent first calls still create
     * only one instance.
     */
    public static synchronized TaggedCallback getInstance() {
        if (instance == null) {
            instance = new TaggedCallback(0);
        }
        return instance;
    }
    public TaggedCallback(DataSource dataSource) {
        // Kind 25 keeps the data source in primary and a synchronized map in secondary, so each
        // single map call is synchronized across threads.
        this.kind = 25;
            this.secondary = Collections.synchronizedMap(new HashMap());
            this.primary = dataSource;
    }

    public void setWinStreakLevel(int level) {
        // Writes the level under winStreakLevels; primary must be the Preferences that the kind-0
        // constructor stores, and the trailing true is passed on to PreferencesUtil.setInt
        // unchanged.
        Preferences prefs = (Preferences) this.primary;
        PreferencesUtil.setInt(prefs, "winStreakLevels", level, true);
    }
    /** A won win-streak level: the streak goes up by one and the win's time is stored. */
    public void addWinStreak() {
        // Reading through getWinStreakLevel first means an expired or never-started streak
        // restarts at 1 instead of continuing from the stale stored level. Example: no recorded
        // win gives 0, so 1 is stored, then the timestamp is written.
        setWinStreakLevel(getWinStreakLevel() + 1);
        PreferencesUtil.setLong((Preferences) this.primary, "winStreakLastWinTime", System.currentTimeMillis(), true);
    }
    public void clearWinStreak() {
        // Only the level is reset; winStreakLastWinTime keeps its value, so the next addWinStreak
        // within 72 hours counts up from 0 to 1.
        Logger.log("clearWinStreakLevels()");
        setWinStreakLevel(0);
    }

    public int getWinStreakLevel() {
        // A stored time of 0 means no win was ever recorded; both reset branches overwrite the
        // stored level with 0, so reading the level can also write it.
        long lastWinTime = PreferencesUtil.getLong((Preferences) this.primary, "winStreakLastWinTime", 0L);
        if (lastWinTime == 0L) {
            setWinStreakLevel(0);
            return 0;
        } else if (System.currentTimeMillis() - lastWinTime >= 259200000L) {
            // The streak resets after 72 hours without a win
            setWinStreakLevel(0);
            return 0;
        } else {
            // Example: with a stored level of 3 and the last win 71 hours ago, 3 is returned; at
            // 72 hours (259200000 ms) or later the previous branch has already reset it to 0.
            return PreferencesUtil.getInt((Preferences) this.primary, "winStreakLevels", 0);
        }
    }

    public boolean isPassLevelReached() {
        // Compares PlayerData's pass level against 15; level 15 itself counts as reached.
        return PlayerData.getInstance().getPassLevel() >= 15;
    }

    // Sunday is day 0; Friday, Saturday and Sunday count as the weekend
    public boolean isWeekend() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.get(7) is DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so
        // subtracting one yields 0 to 6, where 5 and 6 are Friday and Saturday.
        int dayOfWeek = calendar.get(7) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return dayOfWeek == 0 || dayOfWeek == 5 || dayOfWeek == 6;
    }

    // Time left until the end of Sunday, or "" outside the weekend
    public String getWeekendCountdown() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same day mapping as isWeekend: 0 is Sunday, 5 Friday, 6 Saturday; any other day has no
        // countdown.
        int day = calendar.get(7) - 1;
        if (day < 0) {
            day = 0;
        }

        if (day != 0 && day != 5 && day != 6) {
            return "";
        } else {
            Calendar endCalendar = Calendar.getInstance();
            // Moves the date forward to the Sunday of the same weekend: by 0 ms on Sunday,
            // 172800000 ms (two days) on Friday and 86400000 ms (one day) on Saturday; the time of
            // day is set afterwards.
            if (day == 0) {
                endCalendar.setTimeInMillis(System.currentTimeMillis());
            } else if (day == 5) {
                endCalendar.setTimeInMillis(System.currentTimeMillis() + 172800000L);
            } else if (day == 6) {
                endCalendar.setTimeInMillis(System.currentTimeMillis() + 86400000L);
            }

            // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so the end is Sunday
            // 23:59:59. Example: on Friday at 10:00:00 the difference is about 61 hours 59 minutes
            // 59 seconds, which PreferencesUtil.formatTime turns into the returned text.
            endCalendar.set(11, 23);
            endCalendar.set(12, 59);
            endCalendar.set(13, 59);
            Date endTime = endCalendar.getTime();
            Date currentTime = new Date();
            long timeDiff = endTime.getTime() - currentTime.getTime();
            // Only at the very end of Sunday can timeDiff drop to zero or below; that case also
            // yields an empty string.
            if (timeDiff > 0L) {
                return PreferencesUtil.formatTime(timeDiff);
            } else {
                return "";
            }
        }
    }

    /**
     * Builds a chain starting at startPos by repeatedly following findNextDropPoint; it stops at
     * the first null or at a position already in the list, so a cycle in the links cannot loop
     * forever. Example: if A leads to B, B to C and C back to A, the result is [A, B, C]. The
     * start is always included, even when it holds no element.
     */
    public static List<GridPoint2> collectPath(GridPoint2 startPos, MenuViews ctx, LevelBoard board) {
        List<GridPoint2> positions = new ArrayList();
        positions.add(startPos);
        GridPoint2 nextPos = findNextDropPoint(startPos, ctx, board);

        while(nextPos != null) {
            if (!positions.contains(nextPos)) {
                positions.add(nextPos);
                nextPos = findNextDropPoint(nextPos, ctx, board);
            } else {
                nextPos = null;
            }
        }

        return positions;
    }

    public static GridPoint2 findNextDropPoint(GridPoint2 currentPos, MenuViews ctx, LevelBoard board) {
        // ctx.self must be the map from each cell to its linked cell that the LevelBoard
        // constructor stores; the linked cell is returned only when its elements layer value is
        // present and not the blank element code, and null ends the chain.
        Position neighbor = (Position)((Map)ctx.self).get(currentPos);
        if (neighbor != null) {
            String gameObjectCode = board.levelData.getLayerValue(neighbor.x, neighbor.y, "elements");
            if (gameObjectCode != null && !ElementType.blank.code.equals(gameObjectCode)) {
                return new GridPoint2(neighbor.x, neighbor.y);
            }
        }

        return null;
    }
    /**
     * Kind 4 precomputes, for the given board, every map the drop logic reads from the MenuViews
     * in secondary. The steps must run in this order because later steps read maps stored by
     * earlier ones: bgOffImage before the per-cell scan, self and sourceContext before path
     * building.
     */
    public TaggedCallback(LevelBoard board) {
        this.kind = 4;
        this.primary = board;
        this.secondary = new MenuViews(3);
        int sizeX = board.sizeX;
        int sizeY = board.sizeY;
        MenuViews ctx = (MenuViews)this.secondary;
        Map<String, GridPoint2> starts = new HashMap();
        Map<String, GridPoint2> ends = new HashMap();

        // Row-major scan; if the same key appears in several cells, put overwrites, so the last
        // cell scanned (largest y, then largest x) wins.
        for (int y = 0; y < sizeY; ++y) {
            for (int x = 0; x < sizeX; ++x) {
                String start = ((LevelBoard) this.primary).levelData.getLayerValue(x, y, "dropStarts");
                String end = ((LevelBoard) this.primary).levelData.getLayerValue(x, y, "dropEnds");
                if (start != null) {
                    starts.put(start, new GridPoint2(x, y));
                }

                if (end != null) {
                    ends.put(end, new GridPoint2(x, y));
                }
            }
        }

        // Drop starts and drop ends sharing a key are linked in both directions
        Map<GridPoint2, GridPoint2> sourceContext = new HashMap();
        Map<GridPoint2, GridPoint2> destContext = new HashMap();
        // Keys present only among starts or only among ends are skipped; both link maps are keyed
        // by cell, so a cell paired under two keys keeps only the pairing iterated last.
        if (starts.size() > 0 && ends.size() > 0) {
            for (Iterator keyIterator = starts.keySet().iterator(); keyIterator.hasNext(); ) {
                String key = (String) keyIterator.next();
                GridPoint2 start = starts.get(key);
                GridPoint2 end = ends.get(key);
                if (start != null && end != null) {
                    sourceContext.put(start, end);
                    destContext.put(end, start);
                }
            }
        }

        ctx.bgOffImage = sourceContext;
        ctx.progressBar = destContext;
        Map<GridPoint2, List<Position>> sourceZqNeighbors = new HashMap();
        Map<GridPoint2, Position> spawnPositions = new HashMap();
        Map<GridPoint2, GridPoint2> neighbors = new HashMap();
        Map<GridPoint2, GridPoint2> zqNeighbors = new HashMap();
        int sizeX1 = ((LevelBoard) this.primary).sizeX;
        int sizeY1 = ((LevelBoard) this.primary).sizeY;

        int y;
        int x;
        for (y = 0; y < sizeY1; ++y) {
            for (x = 0; x < sizeX1; ++x) {
                boolean isDirect = true;
                GridPoint2 currentPos = new GridPoint2(x, y);
                // A cell that is a drop start takes its paired end as its source, with isDirect
                // true; every other cell falls back to the orthogonal neighbour from
                // getNeighborByDrop, with isDirect false.
                GridPoint2 source = (GridPoint2) ((Map) ((MenuViews) this.secondary).bgOffImage).get(currentPos);
                GridPoint2 zqNeighbor = null;
                GridPoint2 neighbor = null;
                if (source != null) {
                    zqNeighbor = source;
                } else {
                    isDirect = false;
                    zqNeighbor = this.getNeighborByDrop(x, y);
                    if (zqNeighbor != null) {
                        // Two cells dropping into each other are not linked
                        GridPoint2 nextNeighbor = this.getNeighborByDrop(zqNeighbor.x, zqNeighbor.y);
                        // Example: (2,3) with DOWN gets (2,2); if (2,2) has UP, its neighbour is
                        // (2,3) again, so the link is dropped.
                        if (nextNeighbor != null && nextNeighbor.x == x && nextNeighbor.y == y) {
                            zqNeighbor = null;
                        }
                    }
                }

                if (zqNeighbor != null) {
                    // sourceZqNeighbors is the reverse index: for each source, the cells it feeds,
                    // each Position carrying the isDirect flag; spawnPositions maps each cell to
                    // its single source. A source can feed several cells, for example a paired end
                    // plus an adjacent cell.
                    List<Position> zqList = (List) sourceZqNeighbors.get(zqNeighbor);
                    if (zqList == null) {
                        zqList = new ArrayList(2);
                        sourceZqNeighbors.put(zqNeighbor, zqList);
                    }

                    ((List) zqList).add(new Position(currentPos.x, currentPos.y, isDirect));
                    spawnPositions.put(currentPos, new Position(zqNeighbor.x, zqNeighbor.y, isDirect));
                }

                // Diagonal neighbours depending on the drop direction
                String dropValue = ((LevelBoard) this.primary).levelData.getLayerValue(x, y, "drops");
                if (dropValue == null) {
                    dropValue = "DOWN";
                }

                // Example with the default DOWN at (2,3) on a 5 by 5 board: neighbor is (1,4) and
                // zqNeighbor is (3,4). On the left edge x-1 is negative, so neighbor stays null
                // and only zqNeighbor is recorded. An unrecognised drop value records neither.
                if ("UP".equals(dropValue)) {
                    neighbor = x + 1 < sizeX1 && y - 1 >= 0 ? new GridPoint2(x + 1, y - 1) : null;
                    zqNeighbor = x - 1 >= 0 && y - 1 >= 0 ? new GridPoint2(x - 1, y - 1) : null;
                } else if ("DOWN".equals(dropValue)) {
                    neighbor = x - 1 >= 0 && y + 1 < sizeY1 ? new GridPoint2(x - 1, y + 1) : null;
                    zqNeighbor = x + 1 < sizeX1 && y + 1 < sizeY1 ? new GridPoint2(x + 1, y + 1) : null;
                } else if ("LEFT".equals(dropValue)) {
                    neighbor = x + 1 < sizeX1 && y + 1 < sizeY1 ? new GridPoint2(x + 1, y + 1) : null;
                    zqNeighbor = x + 1 < sizeX1 && y - 1 >= 0 ? new GridPoint2(x + 1, y - 1) : null;
                } else if ("RIGHT".equals(dropValue)) {
                    neighbor = x - 1 >= 0 && y - 1 >= 0 ? new GridPoint2(x - 1, y - 1) : null;
                    zqNeighbor = x - 1 >= 0 && y + 1 < sizeY1 ? new GridPoint2(x - 1, y + 1) : null;
                } else {
                    neighbor = null;
                    zqNeighbor = null;
                }

                // The temporary swap leaves each value in its own map: the first diagonal goes
                // into neighbors, the second into zqNeighbors, and cells whose diagonal lies off
                // the board get no entry.
                GridPoint2 nextZqNeighbor = neighbor;
                neighbor = zqNeighbor;
                if (nextZqNeighbor != null) {
                    neighbors.put(currentPos, nextZqNeighbor);
                }

                if (neighbor != null) {
                    zqNeighbors.put(currentPos, neighbor);
                }
            }
        }

        ((MenuViews)this.secondary).sourceContext = sourceZqNeighbors;
        ((MenuViews)this.secondary).self = spawnPositions;
        ((MenuViews)this.secondary).contextHolder = neighbors;
        ((MenuViews)this.secondary).zqHolder = zqNeighbors;
        ((MenuViews)this.secondary).lazyHolder = (DispatchHolder) new MultiRoleAdapter((LevelBoard)this.primary).secondary;
        // Each path is keyed by its start cell; havePosition collects every cell covered by some
        // path, using list contains, so each lookup scans the list.
        Map<GridPoint2, List<GridPoint2>> paths = new HashMap();
        ArrayList<GridPoint2> havePosition = new ArrayList();
        // The slot list comes from the holder that a fresh MultiRoleAdapter builds for the same
        // board; only its primary list of Slot objects is read here.
        Iterator spawnIterator = ((List) ((DispatchHolder)((MenuViews)this.secondary).lazyHolder).primary).iterator();

        // Paths start at spawn points that have no direct source with an element
        while(spawnIterator.hasNext()) {
            Slot slot = (Slot)spawnIterator.next();
            GridPoint2 startPos = new GridPoint2(slot.x, slot.y);
            GridPoint2 aOffPosition = null;
            // Looks up the cells fed by this slot; the slot is skipped when one of them has the
            // animate flag set and holds a non-blank element, otherwise a path is collected
            // starting at the slot.
            List<Position> sources = (List) ((Map) ((MenuViews)this.secondary).sourceContext).get(startPos);
            if (sources != null) {
                for (Position candidate : sources) {
                    if (candidate.animate) {
                        String gameObjectCode = ((LevelBoard)this.primary).levelData.getLayerValue(candidate.x, candidate.y, "elements");
                        if (gameObjectCode != null && !ElementType.blank.code.equals(gameObjectCode)) {
                            aOffPosition = new GridPoint2(candidate.x, candidate.y);
                            break;
                        }
                    }
                }
            }
            if (aOffPosition == null) {
                GridPoint2 spawnPos = new GridPoint2(slot.x, slot.y);
                List<GridPoint2> positions = collectPath(spawnPos, (MenuViews)this.secondary, (LevelBoard)this.primary);
                paths.put(spawnPos, positions);

                for (GridPoint2 pos : positions) {
                    if (!havePosition.contains(pos)) {
                        havePosition.add(pos);
                    }
                }
            }
        }

        // Cells outside every path and without any source start their own path
        List<GridPoint2> noPaths = new ArrayList();

        // Second pass: a cell qualifies when its element is not the blank code (a null layer value
        // also passes, because equals(null) is false), no path covers it yet, and it feeds no cell
        // according to sourceContext.
        for(y = 0; y < sizeY1; ++y) {
            for(x = 0; x < sizeX1; ++x) {
                String gameObjectCode = board.levelData.getLayerValue(x, y, "elements");
                if (!ElementType.blank.code.equals(gameObjectCode)) {
                    GridPoint2 pos = new GridPoint2(x, y);
                    if (!havePosition.contains(pos)) {
                        List<Position> source = (List) ((Map) ((MenuViews)this.secondary).sourceContext).get(pos);
                        if (source == null || source.size() == 0) {
                            noPaths.add(pos);
                        }
                    }
                }
            }
        }

        // noPaths is fixed before this loop, so every entry starts its own path even if an earlier
        // entry's path already reached it; havePosition only keeps its own list free of repeats.
        if (noPaths.size() > 0) {
            GridPoint2 pos = null;
            Iterator noPathIterator = noPaths.iterator();

            while(noPathIterator.hasNext()) {
                pos = (GridPoint2)noPathIterator.next();
                List<GridPoint2> positions = collectPath(pos, (MenuViews)this.secondary, (LevelBoard)this.primary);
                paths.put(pos, positions);
                Iterator pathIterator = positions.iterator();

                while(pathIterator.hasNext()) {
                    GridPoint2 path = (GridPoint2)pathIterator.next();
                    if (!havePosition.contains(path)) {
                        havePosition.add(path);
                    }
                }
            }
        }

        // For a path of length n, the cell at index i gets n - i - 1 in nowPositions and i + 1 in
        // targetPositions. Example: path [A, B, C] gives A 2 and 1, B 1 and 2, C 0 and 3. A cell
        // on several paths keeps the values of whichever path HashMap iteration reaches last.
        Map<GridPoint2, Integer> nowPositions = new HashMap();
        Map<GridPoint2, Integer> targetPositions = new HashMap();
        Iterator pathsIterator = paths.values().iterator();

        while(pathsIterator.hasNext()) {
            List<GridPoint2> path = (List)pathsIterator.next();

            for(int i = 0; i < path.size(); ++i) {
                GridPoint2 pos = path.get(i);
                nowPositions.put(pos, path.size() - i - 1);
                targetPositions.put(pos, i + 1);
            }
        }

        ((MenuViews)this.secondary).stringHolder = nowPositions;
        ((MenuViews)this.secondary).spineHolder = targetPositions;
    }

    /**
     * Returns the orthogonal neighbour that a cell's drop value points to, treating an empty drops
     * layer as DOWN: UP gives (x, y+1), DOWN (x, y-1), LEFT (x-1, y), RIGHT (x+1, y). Off-board
     * targets and unrecognised values give null, for example DOWN at y = 0.
     */
    public GridPoint2 getNeighborByDrop(int x, int y) {
        String drop = ((LevelBoard) this.primary).levelData.getLayerValue(x, y, "drops");
        if (drop == null) {
            drop = "DOWN";
        }

        GridPoint2 neighbor = null;
        int sizeX = ((LevelBoard) this.primary).sizeX;
        int sizeY = ((LevelBoard) this.primary).sizeY;
        if ("UP".equals(drop)) {
            neighbor = y + 1 < sizeY ? new GridPoint2(x, y + 1) : null;
        } else if ("DOWN".equals(drop)) {
            neighbor = y - 1 >= 0 ? new GridPoint2(x, y - 1) : null;
        } else if ("LEFT".equals(drop)) {
            neighbor = x - 1 >= 0 ? new GridPoint2(x - 1, y) : null;
        } else if ("RIGHT".equals(drop)) {
            neighbor = x + 1 < sizeX ? new GridPoint2(x + 1, y) : null;
        }

        return neighbor;
    }

    /**
     * Here primary is read as a map from layer name to a map keyed by grid point; a missing layer
     * or a missing point gives null.
     */
    public ElementData getCell(String layerName, GridPoint2 point) {
        Map<GridPoint2, ElementData> layerData = (Map) ((Map) this.primary).get(layerName);
        return layerData != null ? layerData.get(point) : null;
    }

    /** The road cell at point (getCell), under the name the take-home steps use. */
    public ElementData nextStep(String layerName, GridPoint2 point) { return getCell(layerName, point); }

    /**
     * Unlike getCell, matches on each cell's own position fields rather than on the map key,
     * scanning entries until the first match, or null if none matches. The layer must exist,
     * because a null layer map fails at keySet.
     */
    public ElementData findCellByPosition(String layerName, GridPoint2 point) {
        Map<GridPoint2, ElementData> layerData = (Map) ((Map) this.primary).get(layerName);
        Iterator iterator = layerData.keySet().iterator();

        ElementData cell;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            GridPoint2 element = (GridPoint2) iterator.next();
            cell = layerData.get(element);
        } while (cell.position.x != point.x || cell.position.y != point.y);

        return cell;
    }
    /**
     * Kind 1 wraps SQL text and its positional bind arguments; getKey returns the text and
     * bindArgs applies the arguments.
     */
    public TaggedCallback(String queryString, Object[] bindArgs) {
        this.kind = 1;
        this.primary = queryString;
        this.secondary = bindArgs;
    }

    /**
     * With no arguments stored, bindArgs binds nothing.
     */
    public TaggedCallback(String query) {
        this(query, (Object[])null);
    }

    @Override
    public String getKey() {
        return (String) this.primary;
    }

    @Override
    public void bindArgs(SqlProgram statement) {
        Object[] bindArgs = (Object[]) this.secondary;
        if (bindArgs != null) {
            int len = bindArgs.length;

            Object arg;
            for (int i = 0; i < len; ) {
                arg = bindArgs[i];
                // Bind positions are 1-based
                i = i + 1;
                if (arg == null) {
                    ((SqliteStatementProgram) statement).statement.bindNull(i);
                } else if (arg instanceof byte[]) {
                    ((SqliteStatementProgram) statement).statement.bindBlob(i, (byte[]) arg);
                } else if (arg instanceof Float) {
                    ((SqliteStatementProgram) statement).statement.bindDouble(i, (Float) arg);
                } else if (arg instanceof Double) {
                    ((SqliteStatementProgram) statement).statement.bindDouble(i, (Double) arg);
                } else if (arg instanceof Long) {
                    ((SqliteStatementProgram) statement).statement.bindLong(i, (Long) arg);
                } else if (arg instanceof Integer) {
                    ((SqliteStatementProgram) statement).statement.bindLong(i, (Integer) arg);
                } else if (arg instanceof Short) {
                    ((SqliteStatementProgram) statement).statement.bindLong(i, (Short) arg);
                } else if (arg instanceof Byte) {
                    ((SqliteStatementProgram) statement).statement.bindLong(i, (Byte) arg);
                } else if (arg instanceof String) {
                    ((SqliteStatementProgram) statement).statement.bindString(i, (String) arg);
                } else if (arg instanceof Boolean) {
                    Boolean bool = (Boolean) arg;
                    ((SqliteStatementProgram) statement).statement.bindLong(i, bool ? 1 : 0);
                } else {
                    // Any other type stops binding with an exception that reports the 1-based
                    // position; arguments before it stay bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    /**
     * Scans a window of at most 20000 bytes, starting at the input's position zzf, for 4-byte
     * values equal to 442, stepping one byte at a time between hits. Each hit yields a raw value
     * from j2_2.a, which primary converts with zzb. The scan keeps the last converted value at or
     * below the target j together with its offset, and returns early once a value passes j or
     * comes within 100000 of it.
     */
    @Override
    public zzzy zza(zzaap zzaapVar, long j) {
        long jZzf = zzaapVar.zzf();
        // Window length is the smaller of 20000 and zzd() minus the position. Example: position
        // 5000 with zzd 12000 reads 7000 bytes.
        int jMin = (int) Math.min(20000L, zzaapVar.zzd() - jZzf);
        ((zzfd) this.secondary).zzC(jMin);
        byte[] bArrZzH = ((zzfd) this.secondary).zzH();
        ((zzaae) zzaapVar).zzm(bArrZzH, 0, jMin, false);
        int iZzc = -1;
        int iZzc2 = -1;
        // -9223372036854775807 marks that no value has been found yet, both for j2_2.a's result
        // and for jZzb; iZzc and iZzc2 start at -1 likewise.
        long jZzb = -9223372036854775807L;
        while (((zzfd) this.secondary).zza() >= 4) {
            if (i2_2.a(((zzfd) this.secondary).zzH(), ((zzfd) this.secondary).zzc()) != 442) {
                ((zzfd) this.secondary).zzG(1);
            } else {
                ((zzfd) this.secondary).zzG(4);
                long jA = j2_2.a((zzfd) this.secondary);
                if (jA != -9223372036854775807L) {
                    long jZzb2 = ((zzfl) this.primary).zzb(jA);
                    // For the first value beyond j, with no earlier value the result carries that
                    // value and the window start; otherwise it points at the offset of the
                    // previous hit, iZzc2.
                    if (jZzb2 > j) {
                        if (jZzb == -9223372036854775807L) {
                            return zzzy.zzd(jZzb2, jZzf);
                        }
                        return zzzy.zze(jZzf + iZzc2);
                    }
                    // A value at most j but within 100000 of it is close enough, and the result
                    // points at the current offset. Example: with j 500000, a value of 450000
                    // returns here, while 350000 is recorded and the scan goes on.
                    if (100000 + jZzb2 > j) {
                        return zzzy.zze(jZzf + ((zzfd) this.secondary).zzc());
                    }
                    iZzc2 = ((zzfd) this.secondary).zzc();
                    jZzb = jZzb2;
                }
                int iZzd = ((zzfd) this.secondary).zzd();
                // Skip the rest of the pack: header stuffing, system header and following packets
                packBody:
                {
                    if (((zzfd) this.secondary).zza() < 10) {
                        ((zzfd) this.secondary).zzF(iZzd);
                    } else {
                        ((zzfd) this.secondary).zzG(9);
                        // The low three bits of the byte read by zzk give a count of bytes to
                        // skip; if fewer remain, the buffer jumps to iZzd, the value zzd gave
                        // before this hit.
                        int stuffingLength = ((zzfd) this.secondary).zzk() & 7;
                        if (((zzfd) this.secondary).zza() < stuffingLength) {
                            ((zzfd) this.secondary).zzF(iZzd);
                        } else {
                            ((zzfd) this.secondary).zzG(stuffingLength);
                            if (((zzfd) this.secondary).zza() >= 4) {
                                if (i2_2.a(((zzfd) this.secondary).zzH(), ((zzfd) this.secondary).zzc()) == 443) {
                                    ((zzfd) this.secondary).zzG(4);
                                    int iZzo = ((zzfd) this.secondary).zzo();
                                    if (((zzfd) this.secondary).zza() < iZzo) {
                                        ((zzfd) this.secondary).zzF(iZzd);
                                        break packBody;
                                    }
                                    ((zzfd) this.secondary).zzG(iZzo);
                                }
                                // Keeps skipping blocks whose 4-byte value has 1 in its upper 24
                                // bits and is neither 441 nor 442; each block's length from zzo is
                                // skipped, capped at zzd so the position never passes that limit.
                                while (((zzfd) this.secondary).zza() >= 4) {
                                    int iA2 = i2_2.a(((zzfd) this.secondary).zzH(), ((zzfd) this.secondary).zzc());
                                    if (iA2 == 442 || iA2 == 441 || iA2 >>> 8 != 1) {
                                        break;
                                    }
                                    ((zzfd) this.secondary).zzG(4);
                                    if (((zzfd) this.secondary).zza() < 2) {
                                        ((zzfd) this.secondary).zzF(iZzd);
                                        break;
                                    }
                                    int iZzo2 = ((zzfd) this.secondary).zzo();
                                    ((zzfd) this.secondary).zzF(Math.min(((zzfd) this.secondary).zzd(), ((zzfd) this.secondary).zzc() + iZzo2));
                                }
                            } else {
                                ((zzfd) this.secondary).zzF(iZzd);
                            }
                        }
                    }
                }
                // Records where processing of this hit ended; the final result pairs this offset
                // with the last kept value.
                iZzc = ((zzfd) this.secondary).zzc();
            }
        }
        // With no value found in the window, the plain zzzy.zza result is returned.
        return jZzb != -9223372036854775807L ? zzzy.zzf(jZzb, jZzf + iZzc) : zzzy.zza;
    }

    @Override
    public void onFailure(String str) {
        // Wraps the message in an AdError with code 0 and domain undefined, so both failure paths
        // report through onFailure(AdError).
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    public zzerx zzb_3() {
        // Uses the zzetd stored by zza(zzetd), so that call must come first; the result combines
        // it with the q9_2 from the kind-12 constructor.
        zzgvw.zzc((zzetd) this.secondary, zzetd.class);
        return new n9_2((q9_2) this.primary, (zzetd) this.secondary, null);
    }


    @Override
    public void onFailure(AdError adError) {
        // Forwards only the value from adError.zza() to the zzbpj in primary; a RemoteException
        // from that call is logged, not rethrown.
        try {
                ((zzbpj) this.primary).zzf(adError.zza());

        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public zzerw zza(zzetd payload) {
        // Stores the payload for zzb_3 and returns this instance, so calls can chain.
        this.secondary = payload;
        return this;
    }

    public TaggedCallback(q9_2 q9_2Var) {
        this.kind = 12;
        this.primary = q9_2Var;
    }


    /**
     * Passes zzfn.zzf and 0 to zzD on the zzfd in secondary, the buffer that the kind-10
     * constructor creates.
     */
    @Override
    public void zzb() {
        ((zzfd) this.secondary).zzD(zzfn.zzf, 0);
    }


    /**
     * Opens or creates the named file in the app's files directory and blocks in FileChannel.lock
     * until an exclusive lock is granted. On IOException, Error or OverlappingFileLockException,
     * which is thrown when this JVM already holds an overlapping lock, it logs, releases and
     * closes whatever was opened and returns null. Callers must handle null and call releaseLock
     * after success.
     */
    public static TaggedCallback acquireLock(Context context, String lockFileName) {

        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), lockFileName);
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            lock = channel.lock();
            return new TaggedCallback(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e3) {
                }
            }
            return null;
        }
    }

    /**
     * Releases the lock before closing its channel; an IOException is logged and ignored.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Kind 24 holds the open channel and its granted lock until releaseLock.
     */
    public TaggedCallback(FileChannel channel, FileLock fileLock) {
        this.primary = channel;
        this.secondary = fileLock;
        this.kind = 24;
    }

    public TaggedCallback(DriveRequest driveRequest, zzfh zzfhVar) {
        this.kind = 21;
        this.primary = driveRequest;
        this.secondary = zzfhVar;
    }

    /**
     * getClass() on primary throws NullPointerException when no request is stored, before any
     * callback runs. The callback then receives contents built from secondary's c, after which the
     * request's open-file callback is cancelled through its client by requestId.
     */
    @Override
    public void deliverContents(Object obj) {
        ((DriveRequest) this.primary).getClass();
        ((OpenFileCallback) obj).onContents(new zzbi(((zzfh) this.secondary).c));
        ((DriveRequest) this.primary).client.cancelOpenFileCallback(((DriveRequest) this.primary).requestId);
    }
    /**
     * Kind 7 creates a latch with count 1 and immediately submits the callable, wrapped in x_2
     * together with this instance, as a FutureTask on the shared executor.
     */
    public TaggedCallback(Callable callable) {
        this.kind = 7;
        this.secondary = new CountDownLatch(1);
        TaskExecutors.getExecutor().execute(new FutureTask(new x_2(this, callable)));
    }

    public TaggedCallback(String str, PackageVerificationResult packageVerificationResult) {
        this.kind = 8;
        this.primary = str;
        this.secondary = packageVerificationResult;
    }


    /**
     * Blocks the calling thread until the latch reaches zero; it returns at once when secondary is
     * null, and an interrupt is swallowed and ends the wait.
     */
    public void awaitLatch() {
        CountDownLatch countDownLatch = (CountDownLatch) this.secondary;
        if (countDownLatch == null) {
            return;
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException unused) {
        }
    }

    public TaggedCallback(UUID uuid, byte[] bArr) {
        this.kind = 9;
        this.primary = uuid;
        this.secondary = bArr;
    }
    @Override
    public void zza(Throwable th) {
        switch (this.kind) {
            case 13:
                ((zzfvn) this.primary).zza(th);
                zzcrt.a((zzcrt) this.secondary);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                break;
            default:
                synchronized (this.secondary) {
                    ((zzfci) this.secondary).d = null;
                }
                break;
        }
    }

    @Override
    public void zzb(Object obj) {
        // obj is cast to the type the current kind expects: zzcrm for 13, zzcfb for 14 to 16,
        // zzdsn for 17.
        switch (this.kind) {
            case 13:
                zzcrm zzcrmVar = (zzcrm) obj;
                zzcrt zzcrtVar = (zzcrt) this.secondary;
                List list = zzcrmVar.zza;
                zzfvn zzfvnVar = (zzfvn) this.primary;
                if (list != null && !list.isEmpty()) {
                    // Folds the list into one chain starting from zzfvr.zzh(null): each element
                    // adds a zzf stage with a zzcro handler for Throwable, then a zzm stage with
                    // zzcrp wrapping that element, all on executor zzcrtVar.a. The final future
                    // gets a MultiRoleAdapter callback.
                    zzfwb zzfwbZzh = zzfvr.zzh(null);

                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        zzfwbZzh = zzfvr.zzm(zzfvr.zzf(zzfwbZzh, Throwable.class, new zzcro(zzfvnVar), zzcrtVar.a), new zzcrp(zzcrtVar, zzfvnVar, (zzfwb) it.next()), zzcrtVar.a);
                    }
                    zzfvr.zzq(zzfwbZzh, new MultiRoleAdapter(zzcrtVar, zzfvnVar), zzcrtVar.a);
                    break;
                } else {
                    // A null or empty list skips chaining and runs zzcrn on the executor directly.
                    zzcrtVar.a.execute(new zzcrn(zzfvnVar));
                    break;
                }
            case 14:
                // primary is the fixed string Google set by the kind-14 constructor; the three
                // calls run in order on the zzdgx, ending with TRUE passed to D.zzd.
                zzcfb zzcfbVar = (zzcfb) obj;
                ((zzdgx) this.secondary).h.zzS(zzcfbVar);
                ((zzdgx) this.secondary).zzt((String) this.primary, true);
                ((zzdgx) this.secondary).D.zzd(Boolean.TRUE);
                break;
            case 15:
                ((zzcfb) obj).zzad((String) this.primary, (zzbii) this.secondary);
                break;
            case 16:
                ((zzcfb) obj).zzT((zzezf) this.primary, (zzezi) this.secondary);
                break;
            case 17:
                ((zzdsn) obj).zze();
                ((zzdtt) this.secondary).e.zzk((String) this.primary);
                break;
            default:
                // Kind 18: under the zzfci monitor, clears d, puts the stored zzfch at the front
                // of deque c, and calls a() only when e equals 1.
                synchronized (this.secondary) {
                    ((zzfci) this.secondary).d = null;
                    ((zzfci) this.secondary).c.addFirst((zzfch) this.primary);
                    if (((zzfci) this.secondary).e == 1) {
                        ((zzfci) this.secondary).a();
                    }
                }
                break;
        }
    }

    /**
     * Kind 18 pairs a zzfci with the zzfch that the default branches of zza(Throwable) and
     * zzb(Object) act on.
     */
    public TaggedCallback(zzfci zzfciVar, zzfch zzfchVar) {
        this.kind = 18;
        this.secondary = zzfciVar;
        this.primary = zzfchVar;
    }

    /**
     * Kind 13 pairs the zzcrt, whose field a is the executor, with the zzfvn that receives results
     * and failures.
     */
    public TaggedCallback(zzcrt zzcrtVar, zzfvn zzfvnVar) {
        this.kind = 13;
        this.secondary = zzcrtVar;
        this.primary = zzfvnVar;
    }

    /**
     * Kind 10 pairs the zzfl that converts values in zza(zzaap, long) with a fresh zzfd buffer
     * that each scan refills.
     */
    public TaggedCallback(zzfl zzflVar) {
        this.kind = 10;
        this.primary = zzflVar;
        this.secondary = new zzfd();
    }

    public TaggedCallback(zzdtt zzdttVar, String str) {
        this.kind = 17;
        this.secondary = zzdttVar;
        this.primary = str;
    }

    /**
     * Kind 14 always stores the string Google as primary, whatever the zzdgx holds.
     */
    public TaggedCallback(zzdgx zzdgxVar) {
        this.kind = 14;
        this.secondary = zzdgxVar;
        this.primary = "Google";
    }
    public TaggedCallback(com.android.billingclient.api.g_2 g_2, List list) {
        this.kind = 6;
        this.primary = list;
        this.secondary = g_2;
    }

    public TaggedCallback(String str, zzbii zzbiiVar) {
        this.kind = 15;
        this.primary = str;
        this.secondary = zzbiiVar;
    }

    public TaggedCallback(zzezf zzezfVar, zzezi zzeziVar) {
        this.kind = 16;
        this.primary = zzezfVar;
        this.secondary = zzeziVar;
    }

    /**
     * Kind 11: primary receives the load outcome in onSuccess and both onFailure methods;
     * secondary is wrapped in the j6_2 that onSuccess returns.
     */
    public TaggedCallback(zzbpj zzbpjVar, zzboe zzboeVar) {
        this.kind = 11;
        this.primary = zzbpjVar;
        this.secondary = zzboeVar;
    }




    @Override
    public Object onSuccess(Object obj) {
        j6_2 j6_2Var = null;
        if (((MediationBannerAd) obj) == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {

                    ((zzbpj) this.primary).zze("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
                return null;
            }
        }
        try {

                ((zzbpj) this.primary).zzg(ObjectWrapper.wrap(((MediationBannerAd) obj).getView()));
        } catch (RemoteException e2) {
            zzbzt.zzh("", e2);
        }
        j6_2Var = new j6_2((zzboe) this.secondary);

        return j6_2Var;
    }

    public TaggedCallback(zzg zzgVar, String str) {
        this.kind = 22;
        this.primary = zzgVar;
        this.secondary = str;
    }

    @Override
    public zzg putParams(zzap zzapVar) {
        ((zzg) this.primary).zze((String) this.secondary, zzapVar);
        return (zzg) this.primary;
    }

    @Override
    public String toString() {
        // Only kind 5 has a custom form: it starts with RestfulParams{restApiKey=', hands primary,
        // a quote and the paraMap label to StringBuilderUtil.appendField, then appends the map and
        // a closing brace; other kinds use Object.toString.
        switch (this.kind) {
            case 5:
                StringBuilder sb = new StringBuilder("RestfulParams{restApiKey='");
                StringBuilderUtil.appendField(sb, (String) this.primary, '\'', ", paraMap=");
                sb.append((Map) this.secondary);
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 5 gets an empty HashMap in secondary and no primary; kinds 2, 3 and 19 store nothing;
     * every other kind, including the 0 used by getInstance, gets a yyyyMMdd SimpleDateFormat and
     * PlayerData's settingPrefs, which the win-streak methods read as Preferences.
     */
    public TaggedCallback(int i) {
        this.kind = i;
        if (i == 5) {
            this.secondary = new HashMap<>();
        } else if (i != 2 && i != 3 && i != 19) {
            this.secondary = new SimpleDateFormat("yyyyMMdd");
            this.primary = PlayerData.getInstance().settingPrefs;
        }
    }

    public TaggedCallback(AppMeasurementDynamiteService appMeasurementDynamiteService, zzci zzciVar) {
        this.kind = 23;
        this.secondary = appMeasurementDynamiteService;
        this.primary = zzciVar;
    }

    @Override
    public void interceptEvent(String str, String str2, Bundle bundle, long j) {
        zzci zzciVar = (zzci) this.primary;
        try {
            zzciVar.zze(str, str2, bundle, j);
        } catch (RemoteException e) {
            zzfy zzfyVar = ((AppMeasurementDynamiteService) this.secondary).c;
            if (zzfyVar != null) {
                zzfyVar.zzay().zzk().zzb("Event interceptor threw exception", e);
            }
        }
    }

    /**
     * Kind 20 keeps the application context rather than the given one, and builds a wq from this
     * instance, the handler and the zzhl.
     */
    public TaggedCallback(Context context, Handler handler, zzhl zzhlVar) {
        this.kind = 20;
        this.primary = context.getApplicationContext();
        this.secondary = new wq(this, handler, zzhlVar);
    }




}
