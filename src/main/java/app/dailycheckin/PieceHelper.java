/*
 * Answers match-3 board queries (link checks, neighbour lookup, area scans, connected-group
 * collection, random picks and a ray-cast polygon filter) and also serves as a callback adapter
 * for many SDK interfaces. The final field kind picks the role, and holder keeps the object that
 * role works on. Board methods either cast holder to LevelBoard (kind 5) or take an explicit cell
 * map plus half-open bounds [startX, endX) × [startY, endY). Callback methods cast holder to the
 * type the matching constructor stored, so calling a method meant for another kind throws
 * ClassCastException. The lazily created shared instance is kind 0, whose holder is the settings
 * Preferences, and it backs the preferential-offer timer.
 */
package app.dailycheckin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzbqz;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzbwp;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdvz;
import com.google.android.gms.internal.ads.zzedp;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzejq;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzevx;
import com.google.android.gms.internal.ads.zzeww;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcg;
import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfio;
import com.google.android.gms.internal.ads.zzfjw;
import com.google.android.gms.internal.ads.zzfko;
import com.google.android.gms.internal.ads.zzfms;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfnd;
import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfni;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgdh;
import com.google.android.gms.internal.common.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

import app.barrier.BaseElement;

import binder.BinderCall;

import board.BoardGrid;
import board.ColorElement;
import board.GameElement;
import board.LevelBoard;
import board.Magic;
import board.MixedElement;

import callback.Callback;

import check.Check;


import lifecycle.LifecycleListener;

import app.resource.PreferencesUtil;

import sdk.SdkEnvironment;

/**
 * Multipurpose helper: board queries for match-3 pieces plus a set of callback adapters.
 * {@code kind} tells which role an instance plays and what {@code holder} contains.
 */
public class PieceHelper implements BinderCall, zzfng, zzfjw, Callback, zabz, OnDelegateCreatedListener, zzamd, zzfko,
        InitializationCompleteCallback, zzfvn, zzbqz, zzeju, zzfcg, zzfmt {
    /**
     * Set once by a constructor; bindActor, zza_3, zzb(Object) and zza(Throwable) switch on it to
     * decide how holder is cast and used.
     */
    public final int kind;
    /**
     * Per-kind payload that every method casts on each use: a HashMap for kinds 1 and 6, a
     * LevelBoard for kind 5, Preferences for kind 0 and other unlisted ints, a fixed string for
     * 16, null for 2, 3 and 29 until bindActor sets it, and otherwise the constructor argument.
     */
    public Object holder;
    /** Kind 5: the board (also in holder). */
    public LevelBoard board;
    /**
     * Shared kind 0 instance, created on the first getInstance call; it is public and not final,
     * so code elsewhere can replace it.
     */
    public static PieceHelper instance;

    /**
     * eleF acts as a wildcard that matches any type, another eleF included; otherwise the two
     * types must be equal. Example: (eleF, X) and (X, X) are true, while (X, Y) is false. a must
     * be non-null because a.equals is called first.
     */
    public static boolean typesMatch(final ElementType a, final ElementType b) {
        return (a.equals(b)) || a.equals(ElementType.eleF) || b.equals(ElementType.eleF);
    }

    /**
     * Handles four pairings: colour with colour compares the two types; colour with mixed (either
     * order) succeeds if any of the mixed element's types matches; mixed with mixed succeeds if
     * any pair across both lists matches. Any other class combination, or an empty type list,
     * falls through to false. Example: a colour X against a mixed [Y, eleF] is true through eleF.
     */
    public static boolean piecesCompatible(final GameElement a, final GameElement b) {
        if (a instanceof ColorElement && b instanceof ColorElement) {
            if (typesMatch(((ColorElement) a).getType(), ((ColorElement) b).getType())) {
                return true;
            }
        } else if (a instanceof ColorElement && b instanceof MixedElement) {
            final ElementType codeA = ((ColorElement) a).getType();
            for (final ElementType codeB : ((MixedElement) b).getTypes()) {
                if (typesMatch(codeB, codeA)) {
                    return true;
                }
            }
        } else if (b instanceof ColorElement && a instanceof MixedElement) {
            final ElementType codeB = ((ColorElement) b).getType();
            for (final ElementType codeA : ((MixedElement) a).getTypes()) {
                if (typesMatch(codeA, codeB)) {
                    return true;
                }
            }
        } else if (a instanceof MixedElement && b instanceof MixedElement) {
            // Every type of a is tried against every type of b, up to |A|·|B| typesMatch calls,
            // and the loop returns at the first match.
            final List<ElementType> codesA = ((MixedElement) a).getTypes();
            final List<ElementType> codesB = ((MixedElement) b).getTypes();
            for (final ElementType codeA2 : codesA) {
                for (final ElementType codeB2 : codesB) {
                    if (typesMatch(codeA2, codeB2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Synchronized so two threads can't each create an instance; the kind 0 constructor reads
     * PlayerData.getInstance().settingPrefs at this moment.
     */
    public static synchronized PieceHelper getInstance() {
        if (instance == null) {
            instance = new PieceHelper(0);
        }
        return instance;
    }

    /**
     * Bounds are half-open: with startX 0 and endX 9, posX 8 is inside and posX 9 is outside; the
     * same holds for y.
     */
    public static boolean isInArea(final GameElement e, final int startX, final int endX, final int startY, final int endY) {
        return e.posX >= startX && e.posX < endX && e.posY >= startY && e.posY < endY;
    }

    /**
     * Needs a kind 1 or 6 instance, whose holder is a HashMap. HashMap.keySet returns a view
     * backed by the map, so entries that getOrCreateStat adds later show up in the returned set.
     */
    public synchronized Set<AccessTokenAppIdPair> getKeys() {
        final Set<AccessTokenAppIdPair> keys = ((HashMap) this.holder).keySet();
        Check.checkNotNull(keys, "stateMap.keys");
        return keys;
    }

    /**
     * a must be non-null, since a.isLinkable() is called first; a null b simply returns false.
     */
    public boolean canLink(final GameElement a, final GameElement b) {
        return b != null && (a.isLinkable() && b.isLinkable()) && piecesCompatible(a, b);
    }

    /**
     * chain must be non-empty, since get(size - 1) on an empty list throws
     * IndexOutOfBoundsException. Only the last element is tested, for adjacency and compatibility;
     * isLinkable and whether the candidate is already in the chain are not checked here.
     */
    public boolean canAppend(final List<GameElement> chain, final GameElement candidate) {
        final GameElement lastElement = chain.get(chain.size() - 1);
        return lastElement.isAdjacentTo(candidate) && piecesCompatible(lastElement, candidate);
    }

    /**
     * True when some linkable cell in the area has at least two linkable neighbours among its eight
     * surrounding cells. Rows are scanned from startY up and cells left to right, and the scan
     * stops at the first hit. The two neighbours need not lie in a line with the cell.
     */
    public boolean hasMatchTriple(final Map<GridPoint2, GameElement> cellMap, final int startX, final int endX, final int startY, final int endY) {
        List<GameElement> triple = null;
        int y = startY;
        while (true) {
            if (y >= endY) {
                break;
            }
            boolean foundAtY = false;
            int x = startX;
            while (true) {
                if (x < endX) {
                    GameElement e = BoardGrid.getCell(x, y, cellMap);
                    boolean eLinkable = e != null && e.isLinkable();
                    if (!eLinkable) {
                        x++;
                    } else {
                        // triple is rebuilt for each linkable cell. If the last linkable cell had
                        // fewer than two partners, it stays empty and the size check below returns
                        // false.
                        triple = new ArrayList<>();
                        List<GameElement> pair = findPairs(cellMap, e, startX, endX, startY, endY);
                        // findPairs returns null only for unlinkable cells, which the check above
                        // already excludes, so here only a short list can fail.
                        if (pair == null || pair.size() < 2) {
                            x++;
                        } else {
                            // The seed goes between its two partners, but the list is only used
                            // for the size check at the end.
                            triple.add(pair.get(0));
                            triple.add(e);
                            triple.add(pair.get(1));
                            foundAtY = true;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
            if (foundAtY) {
                break;
            }
            y++;
        }
        // triple stays null when the area has no linkable cell, for example when startY equals
        // endY; in that case the result is false.
        return triple != null && triple.size() >= 3;
    }

    /**
     * Depth-first flood over the four orthogonal neighbours of root, read from the kind 5 board,
     * that lie in the area and whose runtime class equals targetClass exactly (subclasses do not
     * count). root is not added first, but if its class matches it gets added when a neighbour's
     * scan looks back at it. Any mergeCount other than zero collects nothing. Recursion depth
     * grows with the region size, and acc.contains is a linear search.
     */
    public void collectConnected(final List<GameElement> acc, final GameElement root, final Class<?> targetClass, final int mergeCount, final int startX, final int endX, final int startY, final int endY) {
        final GameElement eTop = ((LevelBoard) this.holder).getItem(root.posX, root.posY + 1);
        final GameElement eBottom = ((LevelBoard) this.holder).getItem(root.posX, root.posY - 1);
        final GameElement eLeft = ((LevelBoard) this.holder).getItem(root.posX - 1, root.posY);
        final GameElement eRight = ((LevelBoard) this.holder).getItem(root.posX + 1, root.posY);
        // Unlike the other three directions, the mergeCount test sits in the outer condition here;
        // the outcome is the same.
        if (eTop != null && isInArea(eTop, startX, endX, startY, endY) && mergeCount == 0) {
            boolean isSameClass = eTop.getClass().equals(targetClass);
            if (isSameClass && !acc.contains(eTop)) {
                acc.add(eTop);
                collectConnected(acc, eTop, targetClass, mergeCount, startX, endX, startY, endY);
            }
        }
        if (eBottom != null && isInArea(eBottom, startX, endX, startY, endY)) {
            final boolean isMergeLevelZero = mergeCount == 0;
            if (isMergeLevelZero && eBottom.getClass().equals(targetClass) && !acc.contains(eBottom)) {
                acc.add(eBottom);
                collectConnected(acc, eBottom, targetClass, mergeCount, startX, endX, startY, endY);
            }
        }
        if (eLeft != null && isInArea(eLeft, startX, endX, startY, endY)) {
            final boolean isMergeLevelZero = mergeCount == 0;
            if (isMergeLevelZero && eLeft.getClass().equals(targetClass) && !acc.contains(eLeft)) {
                acc.add(eLeft);
                collectConnected(acc, eLeft, targetClass, mergeCount, startX, endX, startY, endY);
            }
        }
        if (eRight != null && isInArea(eRight, startX, endX, startY, endY)) {
            final boolean isMergeLevelZero = mergeCount == 0;
            if (isMergeLevelZero && eRight.getClass().equals(targetClass) && !acc.contains(eRight)) {
                acc.add(eRight);
                collectConnected(acc, eRight, targetClass, mergeCount, startX, endX, startY, endY);
            }
        }
    }

    /**
     * Returns the mergeable board elements in the visible window that lie strictly inside the loop
     * of elements given in polygon; polygon members themselves are never returned. The last entry
     * is not used as a vertex; the closing edge from the last used vertex back to the first comes
     * from the (j + 1) % count wrap.
     */
    public List<GameElement> filterInsidePolygon(final List<GameElement> polygon) {
        final List<GameElement> inside = new ArrayList<>();
        final List<GridPoint2> boundPoints = new ArrayList<>();
        for (int i = 0; i < polygon.size() - 1; i++) {
            final GameElement e = polygon.get(i);
            // Vertices and tested points are both scaled by 10. The scaling is uniform, so the
            // inside/outside result matches what raw cell coordinates would give.
            final GridPoint2 p = new GridPoint2(e.posX * 10, e.posY * 10);
            boundPoints.add(p);
        }
        // scrollX/scrollY and visibleEndX/visibleEndY are used as start and exclusive end
        // coordinates, not as sizes.
        for (int y = ((LevelBoard) this.holder).scrollY; y < ((LevelBoard) this.holder).visibleEndY; y++) {
            for (int x = ((LevelBoard) this.holder).scrollX; x < ((LevelBoard) this.holder).visibleEndX; x++) {
                final GameElement e2 = ((LevelBoard) this.holder).getItem(x, y);
                // Only non-null cells outside the polygon list that return true from
                // canMerge(null) are tested.
                if (e2 != null && !polygon.contains(e2) && e2.canMerge(null)) {
                    final GridPoint2 p2 = new GridPoint2(e2.posX * 10, e2.posY * 10);
                    final int count = boundPoints.size();
                    // ray casting: an odd number of edge crossings right of the point means inside
                    int intersections = 0;
                    for (int j = 0; j < count; j++) {
                        final GridPoint2 p1 = boundPoints.get(j);
                        final GridPoint2 p22 = boundPoints.get((j + 1) % count);
                        // Horizontal edges are skipped, which also keeps the division below from
                        // dividing by zero. The y range is half-open so a vertex shared by two
                        // edges is counted once. Example with square (0,0),(20,0),(20,20),(0,20)
                        // and point (10,10): only the right edge crosses at x 20 > 10, one
                        // crossing, so the point is inside.
                        boolean crossesY = p1.y != p22.y && p2.y >= Math.min(p1.y, p22.y) && p2.y < Math.max(p1.y, p22.y);
                        if (crossesY) {
                            // Done in double so integer division does not truncate the crossing x
                            // before the comparison.
                            final double xIntersection = (double) (p2.y - p1.y) * (p22.x - p1.x) / (p22.y - p1.y) + p1.x;
                            if (xIntersection > p2.x) {
                                intersections++;
                            }
                        }
                    }
                    if (intersections % 2 == 1) {
                        inside.add(e2);
                    }
                }
            }
        }
        return inside;
    }

    /**
     * Scans only the visible window of the kind 5 board, from scrollX/scrollY up to the exclusive
     * visibleEndX/visibleEndY.
     */
    public List<GameElement> getPiecesOfClass(final Class<?> targetClass) {
        return collectByClass(((LevelBoard) this.holder).cells, targetClass, ((LevelBoard) this.holder).scrollX, ((LevelBoard) this.holder).visibleEndX, ((LevelBoard) this.holder).scrollY, ((LevelBoard) this.holder).visibleEndY);
    }

    /**
     * Returns cells whose class equals targetClass exactly, in row order from startY up and left
     * to right within each row; empty cells are skipped.
     */
    public List<GameElement> collectByClass(final Map<GridPoint2, GameElement> cellMap, final Class<?> targetClass, final int startX, final int endX, final int startY, final int endY) {
        final List<GameElement> acc = new ArrayList<>();
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                final GameElement e = BoardGrid.getCell(x, y, cellMap);
                if (e != null && e.getClass().equals(targetClass)) {
                    acc.add(e);
                }
            }
        }
        return acc;
    }

    public List<GameElement> getPiecesByCode(final String code) {
        return collectByCode(((LevelBoard) this.holder).cells, code, ((LevelBoard) this.holder).scrollX, ((LevelBoard) this.holder).visibleEndX, ((LevelBoard) this.holder).scrollY, ((LevelBoard) this.holder).visibleEndY);
    }

    /**
     * Matches by e.type.code.equals(code), so a null code matches nothing, while a present element
     * with a null type throws. Order is row by row, as in collectByClass.
     */
    public List<GameElement> collectByCode(final Map<GridPoint2, GameElement> cellMap, final String code, final int startX, final int endX, final int startY, final int endY) {
        final List<GameElement> acc = new ArrayList<>();
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                final GameElement e = BoardGrid.getCell(x, y, cellMap);
                if (e != null && e.type.code.equals(code)) {
                    acc.add(e);
                }
            }
        }
        return acc;
    }

    public List<GameElement> getPiecesByType(final ElementType type) {
        return getPiecesByCode(type.code);
    }

    /**
     * The first group is the seeds list object itself, not a copy. Every element added to merged
     * after the seeds, found either through links or as a swappable neighbour of a fixed seed,
     * gets its own one-element group. Because merged starts with the seeds, they are never added
     * twice. Example: seeds [A, B], A links to C, and B is fixed with a swappable neighbour D
     * gives [[A, B], [C], [D]].
     */
    public List<List<GameElement>> groupConnected(final Map<GridPoint2, GameElement> cellMap, final List<GameElement> seeds, final int startX, final int endX, final int startY, final int endY) {
        List<List<GameElement>> groups = new ArrayList<>();
        Set<GameElement> original = new HashSet<>();
        List<GameElement> merged = new ArrayList<>();
        original.addAll(seeds);
        merged.addAll(seeds);
        groups.add(seeds);
        for (final GameElement element : seeds) {
            if (element.getLinks() != null) {
                collectAdjacent(cellMap, element, merged);
            }
        }
        for (final GameElement element : seeds) {
            if (element.isFixed()) {
                collectNeighbors(cellMap, element, merged, startX, endX, startY, endY);
            }
        }
        // original is a set, so membership tests here are constant time; merged keeps insertion
        // order, which fixes the order of the single groups.
        for (final GameElement element : merged) {
            final boolean isSeed = original.contains(element);
            if (!isSeed) {
                final List<GameElement> single = new ArrayList<>();
                single.add(element);
                groups.add(single);
            }
        }
        return groups;
    }

    /**
     * Unlike collectAdjacent, this keeps every occupied linked point without a canMerge check or
     * recursion, so a point produced by two links appears twice.
     */
    public List<GameElement> getAdjacentPieces(final Map<GridPoint2, GameElement> cellMap, final GameElement e) {
        final List<GameElement> acc = new ArrayList<>();
        if (e.getLinks() != null) {
            final List<GridPoint2> pts = getConnectedPoints(cellMap, e);
            if (pts.size() > 0) {
                for (final GridPoint2 p : pts) {
                    final GameElement temp = cellMap.get(p);
                    if (temp != null) {
                        acc.add(temp);
                    }
                }
            }
        }
        return acc;
    }

    /**
     * Recursive walk along link chains. Each found element must accept a merge with the element
     * whose link reached it, and acc.contains stops cycles between elements that link to each
     * other. Elements already in acc are neither re-added nor explored again.
     */
    public void collectAdjacent(final Map<GridPoint2, GameElement> cellMap, final GameElement e, final List<GameElement> acc) {
        if (e.getLinks() != null) {
            final List<GridPoint2> pts = getConnectedPoints(cellMap, e);
            if (pts.size() > 0) {
                for (final GridPoint2 p : pts) {
                    final GameElement temp = cellMap.get(p);
                    if (temp != null && temp.canMerge(e) && !acc.contains(temp)) {
                        acc.add(temp);
                        if (temp.getLinks() != null) {
                            collectAdjacent(cellMap, temp, acc);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the up to four orthogonal neighbours (up is +y) that getCellInRange returns and that
     * accept canSwap(root). There is no recursion, so only direct neighbours of root are added.
     */
    public void collectNeighbors(final Map<GridPoint2, GameElement> cellMap, final GameElement root, final List<GameElement> acc, final int startX, final int endX, final int startY, final int endY) {
        final int cx = root.posX;
        final int cy = root.posY;
        final GameElement eTop = LevelBoard.getCellInRange(cellMap, cx, cy + 1, startX, endX, startY, endY);
        final GameElement eBottom = LevelBoard.getCellInRange(cellMap, cx, cy - 1, startX, endX, startY, endY);
        final GameElement eLeft = LevelBoard.getCellInRange(cellMap, cx - 1, cy, startX, endX, startY, endY);
        final GameElement eRight = LevelBoard.getCellInRange(cellMap, cx + 1, cy, startX, endX, startY, endY);
        if (eTop != null && eTop.canSwap(root) && !acc.contains(eTop)) {
            acc.add(eTop);
        }
        if (eBottom != null && eBottom.canSwap(root) && !acc.contains(eBottom)) {
            acc.add(eBottom);
        }
        if (eLeft != null && eLeft.canSwap(root) && !acc.contains(eLeft)) {
            acc.add(eLeft);
        }
        if (eRight != null && eRight.canSwap(root) && !acc.contains(eRight)) {
            acc.add(eRight);
        }
    }

    @Override
    public void onDelegateCreated(LifecycleDelegate delegate) {
        DeferredLifecycleHelper helper = (DeferredLifecycleHelper) this.holder;
        helper.a = delegate;
        for (Iterator iterator = helper.c.iterator(); iterator.hasNext();) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            listener.onCreated(((DeferredLifecycleHelper) this.holder).a);
        }
        ((DeferredLifecycleHelper) this.holder).c.clear();
        ((DeferredLifecycleHelper) this.holder).b = null;
    }

    @Override
    public void onInitializationFailed(String string) {
        try {
            ((zzbki) this.holder).zze(string);
        } catch (RemoteException remoteException) {
            zzbzt.zzh("", remoteException);
        }
    }

    @Override
    public void onInitializationSucceeded() {
        try {
            ((zzbki) this.holder).zzf();
        } catch (RemoteException remoteException) {
            zzbzt.zzh("", remoteException);
        }
    }

    /**
     * Returns null when the seed is not linkable, otherwise a list that may be empty. Candidates
     * come from all eight surrounding cells.
     */
    public List<GameElement> findPairs(final Map<GridPoint2, GameElement> cellMap, final GameElement seed, final int startX, final int endX, final int startY, final int endY) {
        if (!seed.isLinkable()) {
            return null;
        }
        final List<GameElement> pairs = new ArrayList<>();
        // Neighbours come back in a fixed order, so hasMatchTriple always pairs the seed with the
        // first two partners in that order.
        final List<GameElement> neighbors = getNeighbors(cellMap, seed, startX, endX, startY, endY);
        for (final GameElement other : neighbors) {
            if (canLink(seed, other)) {
                pairs.add(other);
            }
        }
        return pairs;
    }

    /**
     * Checks all eight surrounding cells, up being +y. The order is top, bottom, left, right, then
     * top-left, bottom-left, top-right and bottom-right. Cells for which getCellInRange returns
     * null are left out, so the list holds zero to eight elements.
     */
    public List<GameElement> getNeighbors(final Map<GridPoint2, GameElement> cellMap, final GameElement root, final int startX, final int endX, final int startY, final int endY) {
        final int cx = root.posX;
        final int cy = root.posY;
        final GameElement eTop = LevelBoard.getCellInRange(cellMap, cx, cy + 1, startX, endX, startY, endY);
        final GameElement eBottom = LevelBoard.getCellInRange(cellMap, cx, cy - 1, startX, endX, startY, endY);
        final GameElement eLeft = LevelBoard.getCellInRange(cellMap, cx - 1, cy, startX, endX, startY, endY);
        final GameElement eRight = LevelBoard.getCellInRange(cellMap, cx + 1, cy, startX, endX, startY, endY);
        final GameElement eTopLeft = LevelBoard.getCellInRange(cellMap, cx - 1, cy + 1, startX, endX, startY, endY);
        final GameElement eBottomLeft = LevelBoard.getCellInRange(cellMap, cx - 1, cy - 1, startX, endX, startY, endY);
        final GameElement eTopRight = LevelBoard.getCellInRange(cellMap, cx + 1, cy + 1, startX, endX, startY, endY);
        final GameElement eBottomRight = LevelBoard.getCellInRange(cellMap, cx + 1, cy - 1, startX, endX, startY, endY);
        final List<GameElement> out = new ArrayList<>();
        if (eTop != null) {
            out.add(eTop);
        }
        if (eBottom != null) {
            out.add(eBottom);
        }
        if (eLeft != null) {
            out.add(eLeft);
        }
        if (eRight != null) {
            out.add(eRight);
        }
        if (eTopLeft != null) {
            out.add(eTopLeft);
        }
        if (eBottomLeft != null) {
            out.add(eBottomLeft);
        }
        if (eTopRight != null) {
            out.add(eTopRight);
        }
        if (eBottomRight != null) {
            out.add(eBottomRight);
        }
        return out;
    }

    /**
     * Kind 1 or 6. Returns null when no entry exists and, unlike getOrCreateStat, never adds one;
     * only a null key is rejected, by checkNotNullParam.
     */
    public synchronized com.facebook.appevents.l_2 getStateFor(AccessTokenAppIdPair accessTokenAppId) {
        Check.checkNotNullParam(accessTokenAppId, "accessTokenAppIdPair");
        final com.facebook.appevents.l_2 stat = (com.facebook.appevents.l_2) ((HashMap) this.holder).get(accessTokenAppId);
        return stat;
    }

    /**
     * Joins the points from every link's apply call in link order, keeping duplicates; holder must
     * be the kind 5 board because it is passed to apply.
     */
    public List<GridPoint2> getConnectedPoints(final Map<GridPoint2, GameElement> cellMap, final GameElement e) {
        final List<GridPoint2> pointsAll = new ArrayList<>();
        final List<Magic> links = e.getLinks();
        if (links != null && links.size() > 0) {
            for (final Magic link : links) {
                final List<GridPoint2> points = link.apply(cellMap, e, (LevelBoard) this.holder);
                pointsAll.addAll(points);
            }
        }
        return pointsAll;
    }

    /**
     * Reading the time also opens the offer: when no end time is stored (0) or the stored one has
     * passed, a new end 86,400,000 ms (24 h) ahead is saved. Example: a stored end 1 h ahead
     * formats 3,600,000 ms. currentTimeMillis is read again for msLeft, so a fresh window reports
     * a little under 24 h.
     */
    public String getPreferentialTimeLeft() {
        long endTime = PreferencesUtil.getLong((Preferences) this.holder, "preferentialTime", 0L);
        if (endTime == 0 || endTime - System.currentTimeMillis() <= 0) {
            endTime = 24 * 60*60*1000 + System.currentTimeMillis();
            PreferencesUtil.putLong((Preferences) this.holder, "preferentialTime", endTime, true);
        }
        final long msLeft = endTime - System.currentTimeMillis();
        return PreferencesUtil.formatTime(msLeft);
    }

    /**
     * Whether the preferential (saving-coins) offer's 24-hour window is running: the piggy bank
     * dialog opens it through getPreferentialTimeLeft, and the coin shop offers its row only then.
     */
    public boolean isOpenPreferential() {
        return PreferencesUtil.getLong((Preferences) this.holder, "preferentialTime", 0L) > System.currentTimeMillis();
    }

    public List<GameElement> pickRandomPieces(final int count) {
        return pickRandomPiecesExcluding(count, null);
    }

    /**
     * Candidates are visible BaseElement cells with no bind, primaryLink, trigger, softLock,
     * hardLock, primary or secondary tile, and not in exclusions (compared by contains). After a
     * shuffle the first min(count, candidates) are taken, so no element is picked twice. Example:
     * five candidates and count 3 give three random distinct ones; count 0 or less gives an empty
     * list.
     */
    public List<GameElement> pickRandomPiecesExcluding(final int count, final List<GameElement> exclusions) {
        final List<GameElement> selected = new ArrayList<>();
        final Array<GameElement> candidates = new Array<>();
        for (int y = ((LevelBoard) this.holder).scrollY; y < ((LevelBoard) this.holder).visibleEndY; y++) {
            for (int x = ((LevelBoard) this.holder).scrollX; x < ((LevelBoard) this.holder).visibleEndX; x++) {
                final GameElement e = ((LevelBoard) this.holder).getItem(x, y);
                if (e != null && e.bind == null && e.primaryLink == null && e.trigger == null && e.softLock == null && e.hardLock == null && e.getSecondaryTile() == null && e.getPrimaryTile() == null && e instanceof BaseElement) {
                    boolean skip = exclusions != null && exclusions.contains(e);
                    if (!skip) {
                        candidates.add(e);
                    }
                }
            }
        }
        if (candidates.size > 0) {
            candidates.shuffle();
        }
        for (int i = 0; i < candidates.size && i < count; i++) {
            selected.add(candidates.get(i));
        }
        return selected;
    }

    /**
     * Kind 1 or 6. An existing entry is returned, and put again with the same value. Otherwise a
     * new one is built from the application context's attribution id; when that id is null, null
     * is returned and nothing is stored.
     */
    public synchronized com.facebook.appevents.l_2 getOrCreateStat(AccessTokenAppIdPair accessTokenAppId) {
        com.facebook.appevents.l_2 stat2 = (com.facebook.appevents.l_2) ((HashMap) this.holder).get(accessTokenAppId);
        if (stat2 == null) {
            SdkEnvironment sdkEnvironment = SdkEnvironment.INSTANCE;
            Context applicationContext = SdkEnvironment.getApplicationContext();
            com.facebook.internal.a_2 attributionId = com.facebook.internal.a_2.c(applicationContext);
            stat2 = (attributionId == null) ? null : new com.facebook.appevents.l_2(attributionId, AppEventsLogger.a_2.a(applicationContext));
        }
        if (stat2 == null) {
            return null;
        }
        ((HashMap) this.holder).put(accessTokenAppId, stat2);
        return stat2;
    }

    /**
     * Replaces holder with an actor looked up by name in view: "ok" cast to BuyButton for kind 2,
     * "roleActor" cast to SpineActor for any other kind. If the lookup finds nothing, holder
     * becomes null; if the actor has another type, the cast throws ClassCastException.
     */
    public void bindActor(final Group view) {
        switch (this.kind) {
            case 2:
                this.holder = (BuyButton) view.findActor("ok");
                return;
            default:
                this.holder = (SpineActor) view.findActor("roleActor");
                return;
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public void zaa(final ConnectionResult connectionResult) {
        ((com.google.android.gms.common.api.internal.a_2) this.holder).o.lock();
        try {
            ((com.google.android.gms.common.api.internal.a_2) this.holder).l = connectionResult;
            com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2) this.holder);
        } finally {
            ((com.google.android.gms.common.api.internal.a_2) this.holder).o.unlock();
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public void zab(final Bundle bundle) {
        ((com.google.android.gms.common.api.internal.a_2) this.holder).o.lock();
        try {
            if (((com.google.android.gms.common.api.internal.a_2) this.holder).k == null) {
                ((com.google.android.gms.common.api.internal.a_2) this.holder).k = bundle;
            } else if (bundle != null) {
                ((com.google.android.gms.common.api.internal.a_2) this.holder).k.putAll(bundle);
            }
            ((com.google.android.gms.common.api.internal.a_2) this.holder).l = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2) this.holder);
        } finally {
            ((com.google.android.gms.common.api.internal.a_2) this.holder).o.unlock();
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public void zac(final int i, final boolean b) {
        ((com.google.android.gms.common.api.internal.a_2) this.holder).o.lock();
        try {
            if (((com.google.android.gms.common.api.internal.a_2) this.holder).n || ((com.google.android.gms.common.api.internal.a_2) this.holder).m == null || !((com.google.android.gms.common.api.internal.a_2) this.holder).m.isSuccess()) {
                ((com.google.android.gms.common.api.internal.a_2) this.holder).n = false;
                ((com.google.android.gms.common.api.internal.a_2) this.holder).d.zac(i, b);
                ((com.google.android.gms.common.api.internal.a_2) this.holder).m = null;
                ((com.google.android.gms.common.api.internal.a_2) this.holder).l = null;
            } else {
                ((com.google.android.gms.common.api.internal.a_2) this.holder).n = true;
                ((com.google.android.gms.common.api.internal.a_2) this.holder).g.onConnectionSuspended(i);
            }
        } finally {
            ((com.google.android.gms.common.api.internal.a_2) this.holder).o.unlock();
        }
    }

    @Override
    public zzfwb zza(final zzfch zzfch) {
        // Kind 24. The argument must be an ee; its b and a fields are passed in that order with a
        // null third argument.
        return ((zzevx) (zzeww) this.holder).zzb(((ee) zzfch).b, ((ee) zzfch).a, null);
    }

    @Override
    public void zza(final int i, final long startTime) {
        ((zzi) this.holder).i.zzd(i, System.currentTimeMillis() - startTime);
    }

    @Override
    public void zzb(final int i, final long startTime, final String value) {
        ((zzi) this.holder).i.zze(i, System.currentTimeMillis() - startTime, value);
    }

    @Override
    public void zzb(final zzfbv zzfbv) {
        zzfbv.zza = ((zzevx) (zzeww) this.holder).zza();
    }

    @Override
    public void zza(final int i, final int width, final int height, final int receivedWidth) {
        ((zzdnj) this.holder).c.zzc();
    }

    @Override
    public void zzc() {
        ((zzdnj) this.holder).m.zza();
    }

    @Override
    public void zzb() {
        ((zzdnj) this.holder).c.zza();
    }

    @Override
    public void zza_3() {
        switch (this.kind) {
            case 22:
                synchronized ((zzeil) this.holder) {
                    ((zzeil) this.holder).k = null;
                    return;
                }
            case 23:
                synchronized ((zzejq) this.holder) {
                    return;
                }
            default:
                synchronized ((zzezc) this.holder) {
                    ((zzezc) this.holder).f = null;
                    return;
                }
        }
    }

    @Override
    public void zzd(final zzfnd zzfnd, final zzfng zzfng) {
        pg pgVar = (pg) this.holder;
        if (pgVar.a == null) {
            pg.c.zza("error: %s", "Play Store not found.");
        } else if (zzfnd.zzg() == null) {
            pg.c.zza("Failed to convert OverlayDisplayShowRequest when to create a new session: appId cannot be null.");
            final zzfne zzc = zzfnf.zzc();
            zzc.zzb(8160);
            zzfng.zza(zzc.zzc());
        } else {
            final TaskCompletionSource source = new TaskCompletionSource<>();
            pgVar.a.zzs(new mg(pgVar, source, zzfnd, zzfng, source), source);
        }
    }

    @Override
    public void zzc(final zzfni zzfni, final zzfng zzfng) {
        ((pg) this.holder).a(zzfni, zzfng, 1);
    }

    @Override
    public void zza(final zzfni zzfni, final zzfng zzfng) {
        ((pg) this.holder).a(zzfni, zzfng, 2);
    }

    @Override
    public void zzb(final zzfms zzfms, final zzfng zzfng) {
        pg pgVar = (pg) this.holder;
        if (pgVar.a == null) {
            pg.c.zza("error: %s", "Play Store not found.");
        } else {
            final TaskCompletionSource source = new TaskCompletionSource<>();
            pgVar.a.zzs(new mg(pgVar, source, zzfms, zzfng, source), source);
        }
    }

    @Override // binder.BinderCall
    public Object zza(final IBinder binder) throws RemoteException, IOException {
        AccountChangeEventsResponse response = com.google.android.gms.internal.auth.zze.zzb(binder).zzh((AccountChangeEventsRequest) this.holder);
        zzl.d(response);
        return response.getEvents();
    }

    @Override
    public boolean zza(final File file) {
        try {
            return ((zzfio) this.holder).zza(file);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public File zza() {
        return (File) this.holder;
    }

    @Override
    public void zza(final zzfnf zzfnf) {
        zzw zzw = (zzw) this.holder;
        Objects.requireNonNull(zzw);
        if (!TextUtils.isEmpty(zzfnf.zzb())) {
            if (!((Boolean) zzba.zzc().zzb(zzbbk.zzjN)).booleanValue()) {
                zzw.a = zzfnf.zzb();
            }
        }
        switch (zzfnf.zza()) {
            case 8152:
                zzw.a("onLMDOverlayOpened");
                break;
            case 8153:
                zzw.a("onLMDOverlayClicked");
                break;
            case 8155:
                zzw.a("onLMDOverlayClose");
                break;
            case 8157:
                zzw.a = null;
                zzw.b = null;
                zzw.e = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                final HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("error", String.valueOf(zzfnf.zza()));
                zzw.b("onLMDOverlayFailedToOpen", hashMap);
                break;
            default:
                break;
        }
    }

    @Override
    public void zzb(final Object o) {
        switch (this.kind) {
            case 15:
                // Kind 15 removes its holder from the static zzbwp.l on success and on failure
                // alike (see zza(Throwable)).
                zzbwp.l.remove((zzfwb) this.holder);
                return;
            case 16:
                break;
            case 17: {
                String s = (String) o;
                zzcno target = (zzcno) this.holder;
                // Kind 17. The result string goes in as the fifth argument of i.zzd; the second
                // argument of j.zzc is 2 when zzx on c is true and 1 otherwise.
                target.j.zzc(target.i.zzd(target.g, target.h, false, "", s, target.h.zzc), true == zzt.zzo().zzx(((zzcno) this.holder).c) ? 2 : 1);
                break;
            }
            case 19: {
                zzezr pair = (zzezr) o;
                ((zzdvz) this.holder).c.zzb(pair);
                return;
            }
            case 20: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) o;
                try {
                    ((zzbuc) this.holder).zzf(descriptor);
                } catch (RemoteException ex) {
                    zze.zzb("Service can't call client", ex);
                }
                return;
            }
            // Kind 21 ignores holder on success and calls zzj on the result.
            case 21:
                ((zzcpd) o).zzj();
                return;
            case 22: {
                zzcpd ad = (zzcpd) o;
                synchronized ((zzeil) this.holder) {
                    // Kind 22. The previous k gets zzb before it is replaced, all under holder's
                    // lock, and then the new one gets zzj.
                    zzcrf previous = ((zzeil) this.holder).k;
                    if (previous != null) {
                        previous.zzb();
                    }
                    ((zzeil) this.holder).k = ad;
                    ((zzeil) this.holder).k.zzj();
                    return;
                }
            }
            case 23:
                synchronized ((zzejq) this.holder) {
                    ((zzejq) this.holder).c = ((zzcrf) o).zzl();
                    ((zzcrf) o).zzj();
                    return;
                }
            default:
                synchronized ((zzezc) this.holder) {
                    ((zzezc) this.holder).f = (zzdmo) o;
                    if ((Boolean) zzba.zzc().zzb(zzbbk.zzdh)) {
                        ((zzdmo) o).zzd().zza = ((zzezc) this.holder).e;
                    }
                    ((zzezc) this.holder).f.zzj();
                    return;
                }
        }
    }

    @Override
    public void zza(final Throwable t) {
        switch (this.kind) {
            case 15:
                zzbwp.l.remove((zzfwb) this.holder);
                return;
            case 16:
                zzt.zzo().zzt(t, (String) this.holder);
                return;
            case 17:
            case 19:
                break;
            case 20:
                try {
                    ((zzbuc) this.holder).zze(zzaz.zzb(t));
                } catch (RemoteException ex) {
                    zze.zzb("Service can't call client", ex);
                }
                break;
            default:
                zzedp zzedp = (zzedp) this.holder;
                com.google.android.gms.ads.internal.client.zze zze = zzedp.a.zzd().zza(t);
                zzedp.d.zza(zze);
                zzfau.zzb(zze.zza, t, "DelayedBannerAd.onFailure");
                return;
        }
    }

    /**
     * Sets up the kinds that have no typed constructor argument; see the holder field for what
     * each kind receives.
     */
    public PieceHelper(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            case 6:
                this.holder = new HashMap<>();
                break;
            case 2:
            case 3:
            case 29:
                break;
            case 16:
                this.holder = "ActiveViewListener.callActiveViewJs";
                break;
            default:
                // Kind 0 and every other int not listed above read the settings Preferences at
                // construction; later changes to PlayerData do not reach this instance.
                this.holder = PlayerData.getInstance().settingPrefs;
                break;
        }
    }

    /**
     * Kind 4. No method in this class casts holder to Activity.
     */
    public PieceHelper(final Activity narg) {
        this.kind = 4;
        this.holder = narg;
    }

    /**
     * Kind 5. board and holder point to the same LevelBoard. Board queries read holder, so
     * replacing holder (for example through bindActor) would leave them out of step with board.
     */
    public PieceHelper(final LevelBoard levelBoard) {
        this.kind = 5;
        this.holder = this.board = levelBoard;
    }

    /**
     * From here on each constructor fixes one kind and stores its argument as holder; the numbers
     * are the ones the switch statements in zza_3, zzb(Object) and zza(Throwable) test.
     */
    public PieceHelper(final zzw holder) {
        this.kind = 7;
        this.holder = holder;
    }

    public PieceHelper(final zzi holder) {
        this.kind = 8;
        this.holder = holder;
    }

    public PieceHelper(final AccountChangeEventsRequest holder) {
        this.kind = 9;
        this.holder = holder;
    }

    public PieceHelper(final com.google.android.gms.common.api.internal.a_2 holder) {
        this.kind = 10;
        this.holder = holder;
    }

    public PieceHelper(final DeferredLifecycleHelper holder) {
        this.kind = 11;
        this.holder = holder;
    }

    public PieceHelper(final File childFile) {
        this.kind = 12;
        this.holder = childFile;
    }

    public PieceHelper(final zzfio holder) {
        this.kind = 13;
        this.holder = holder;
    }

    public PieceHelper(final zzbki holder) {
        this.kind = 14;
        this.holder = holder;
    }

    /**
     * Kind 15: the holder is both removed from zzbwp.l and used as the removal key.
     */
    public PieceHelper(final zzfwb holder) {
        this.kind = 15;
        this.holder = holder;
    }

    public PieceHelper(final zzcno holder) {
        this.kind = 17;
        this.holder = holder;
    }

    public PieceHelper(final zzdnj holder) {
        this.kind = 18;
        this.holder = holder;
    }

    public PieceHelper(final zzdvz holder) {
        this.kind = 19;
        this.holder = holder;
    }

    public PieceHelper(final zzbuc holder) {
        this.kind = 20;
        this.holder = holder;
    }

    public PieceHelper(final zzedp holder) {
        this.kind = 21;
        this.holder = holder;
    }

    public PieceHelper(final zzeil holder) {
        this.kind = 22;
        this.holder = holder;
    }

    public PieceHelper(final zzejq holder) {
        this.kind = 23;
        this.holder = holder;
    }

    public PieceHelper(final zzeww holder) {
        this.kind = 24;
        this.holder = holder;
    }

    public PieceHelper(final zzezc holder) {
        this.kind = 25;
        this.holder = holder;
    }

    /**
     * Kind 26: zzd, zzc, zza(zzfni, zzfng) and zzb(zzfms, zzfng) all cast holder to pg.
     */
    public PieceHelper(final pg holder) {
        this.kind = 26;
        this.holder = holder;
    }

    /**
     * Kind 27. No method in this class has a branch or cast for a zzgdh holder.
     */
    public PieceHelper(final zzgdh holder) {
        this.kind = 27;
        this.holder = holder;
    }

    public PieceHelper(final zzo holder) {
        this.kind = 28;
        this.holder = holder;
    }


    // Kind 5 queries under the names their callers use.
    public List<GameElement> findAll(final Class<?> targetClass) { return getPiecesOfClass(targetClass); }
    public List<GameElement> findByType(final ElementType type) { return getPiecesByType(type); }
    /**
     * Despite the name, this takes a type code string and the same explicit bounds as
     * collectByCode, and returns exactly what collectByCode returns.
     */
    public List<GameElement> findByType(final Map<GridPoint2, GameElement> cellMap, final String code, final int startX, final int endX, final int startY, final int endY) { return collectByCode(cellMap, code, startX, endX, startY, endY); }
    /**
     * Same call as the findByType overload above; both give the same result for the same
     * arguments.
     */
    public List<GameElement> findElementsInRange(final Map<GridPoint2, GameElement> cellMap, final String code, final int startX, final int endX, final int startY, final int endY) { return collectByCode(cellMap, code, startX, endX, startY, endY); }
    public List<GameElement> findElements(final String code) { return getPiecesByCode(code); }
    public List<GameElement> findMatches(final Map<GridPoint2, GameElement> cellMap, final Class<?> targetClass, final int startX, final int endX, final int startY, final int endY) { return collectByClass(cellMap, targetClass, startX, endX, startY, endY); }
    /**
     * Picks from the visible window with no exclusions; see pickRandomPiecesExcluding for the
     * candidate rules.
     */
    public List<GameElement> pickRandom(final int count) { return pickRandomPieces(count); }
    /**
     * Identical to pickRandom.
     */
    public List<GameElement> takeRandom(final int count) { return pickRandomPieces(count); }
    public void collectAdjacentElements(final Map<GridPoint2, GameElement> cellMap, final GameElement e, final List<GameElement> acc) { collectAdjacent(cellMap, e, acc); }
    /**
     * Same walk as collectConnected: root is not put into acc first, and any mergeCount other than
     * zero collects nothing.
     */
    public void collectLinked(final List<GameElement> acc, final GameElement root, final Class<?> targetClass, final int mergeCount, final int startX, final int endX, final int startY, final int endY) { collectConnected(acc, root, targetClass, mergeCount, startX, endX, startY, endY); }
}
