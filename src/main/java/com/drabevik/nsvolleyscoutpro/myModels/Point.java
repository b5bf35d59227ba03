/*
 * Holds everything recorded for one point: the player involved, two pairs of court coordinates,
 * several integer codes, both scores, the set number, rotations, two seven-slot lineups, a list
 * position and a video offset. equals and hashCode cover every instance field, toString all but
 * videoMillis, and ordering looks only at positionInList. PointFactory, reachable as Companion and
 * through the static wrappers at the end, builds blank points whose player takes its team from
 * MainController.activePoint. It also builds copies that reuse the source's player and lineup
 * objects, so changing a shared list through one point changes it for the other.
 */
package com.drabevik.nsvolleyscoutpro.myModels;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.firebase.MainController;

@Keep
public final class Point implements Comparable<Point> {
    /**
     * The one factory instance built here; PointFactory's constructor is private, so only code
     * inside Point can create another.
     */
    public static final Point.PointFactory Companion = new Point.PointFactory();
    private String idPoint = "";
    private MatchPlayers player = new MatchPlayers();
    /**
     * The four coordinates are public and also wrapped by getters and setters, so they can be
     * written either way; no range is enforced, and both the field defaults and createEmpty start
     * them at 0.
     */
    public int xA;
    public int yA;
    public int xB;
    public int yB;
    private String muroPoint = "";
    private int gestoTecnico;
    private int extras;
    /**
     * A plain new Point() starts voto at 4, while createEmpty sets it to -3.
     */
    private int voto = 4;
    private int puntiA;
    private int puntiB;
    private int setNum;
    private int invert;
    private int serve;
    private int rotA;
    private int rotB;
    /**
     * Each new Point gets its own seven-element list of empty strings; a copy from PointFactory
     * replaces it with the source's list, so after a copy the list is no longer private to one
     * point.
     */
    private ArrayList<String> teamPresent1 = CollectionsKt.arrayListOf(new String[]{"", "", "", "", "", "", ""});
    private ArrayList<String> teamPresent2 = CollectionsKt.arrayListOf(new String[]{"", "", "", "", "", "", ""});
    /**
     * The only key compareTo uses; copyAtPosition fills it as 10000 times the set number plus an
     * index, while copy takes the source's value and the constructor leaves 0.
     */
    private int positionInList;
    /**
     * Starts at -1 here and in createEmpty; the class itself never reads it except in equals and
     * hashCode.
     */
    private int videoMillis = -1;

    public final String getIdPoint() {
        return this.idPoint;
    }

    public final void setIdPoint(String idPoint) {
        // checkNotNullParameter throws on null before the assignment, and every object-typed
        // setter has the same guard, so these fields stay non-null when written through setters;
        // hashCode relies on that when it calls hashCode on them.
        Intrinsics.checkNotNullParameter(idPoint, "<set-?>");
        this.idPoint = idPoint;
    }

    public final MatchPlayers getPlayer() {
        return this.player;
    }

    public final void setPlayer(MatchPlayers player) {
        Intrinsics.checkNotNullParameter(player, "<set-?>");
        this.player = player;
    }

    public final int getxA() {
        return this.xA;
    }

    public final void setxA(int xA) {
        this.xA = xA;
    }

    public final int getyA() {
        return this.yA;
    }

    public final void setyA(int yA) {
        this.yA = yA;
    }

    public final int getxB() {
        return this.xB;
    }

    public final void setxB(int xB) {
        this.xB = xB;
    }

    public final int getyB() {
        return this.yB;
    }

    public final void setyB(int yB) {
        this.yB = yB;
    }

    public final String getMuroPoint() {
        return this.muroPoint;
    }

    public final void setMuroPoint(String muroPoint) {
        Intrinsics.checkNotNullParameter(muroPoint, "<set-?>");
        this.muroPoint = muroPoint;
    }

    public final int getGestoTecnico() {
        return this.gestoTecnico;
    }

    public final void setGestoTecnico(int gestoTecnico) {
        this.gestoTecnico = gestoTecnico;
    }

    public final int getExtras() {
        return this.extras;
    }

    public final void setExtras(int extras) {
        this.extras = extras;
    }

    public final int getVoto() {
        return this.voto;
    }

    public final void setVoto(int voto) {
        this.voto = voto;
    }

    public final int getPuntiA() {
        return this.puntiA;
    }

    public final void setPuntiA(int puntiA) {
        this.puntiA = puntiA;
    }

    public final int getPuntiB() {
        return this.puntiB;
    }

    public final void setPuntiB(int puntiB) {
        this.puntiB = puntiB;
    }

    public final int getSetNum() {
        return this.setNum;
    }

    public final void setSetNum(int setNum) {
        this.setNum = setNum;
    }

    public final int getInvert() {
        return this.invert;
    }

    public final void setInvert(int invert) {
        this.invert = invert;
    }

    public final int getServe() {
        return this.serve;
    }

    public final void setServe(int serve) {
        this.serve = serve;
    }

    public final int getRotA() {
        return this.rotA;
    }

    public final void setRotA(int rotA) {
        this.rotA = rotA;
    }

    public final int getRotB() {
        return this.rotB;
    }

    public final void setRotB(int rotB) {
        this.rotB = rotB;
    }

    public final ArrayList<String> getTeamPresent1() {
        return this.teamPresent1;
    }

    public final void setTeamPresent1(ArrayList<String> teamPresent1) {
        Intrinsics.checkNotNullParameter(teamPresent1, "<set-?>");
        this.teamPresent1 = teamPresent1;
    }

    public final ArrayList<String> getTeamPresent2() {
        return this.teamPresent2;
    }

    public final void setTeamPresent2(ArrayList<String> teamPresent2) {
        Intrinsics.checkNotNullParameter(teamPresent2, "<set-?>");
        this.teamPresent2 = teamPresent2;
    }

    public final int getPositionInList() {
        return this.positionInList;
    }

    public final void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public final int getVideoMillis() {
        return this.videoMillis;
    }

    public final void setVideoMillis(int videoMillis) {
        this.videoMillis = videoMillis;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the player and lineups through their own toString and leaves out videoMillis, so
        // log lines never show the video offset.
        builder.append("Point{idPoint='").append(this.idPoint).append("', player=").append(this.player).append(", xA=").append(this.xA).append(", yA=").append(this.yA).append(", xB=").append(this.xB).append(", yB=").append(this.yB).append(", muroPoint=").append(this.muroPoint).append(", gestoTecnico=").append(this.gestoTecnico).append(", extras=").append(this.extras).append(", voto=").append(this.voto).append(", puntiA=").append(this.puntiA).append(", puntiB=").append(this.puntiB).append(", setNum=").append(this.setNum).append(", invert=").append(this.invert).append(", serve=").append(this.serve).append(", rotA=").append(this.rotA).append(", rotB=").append(this.rotB).append(", teamPresent1=").append(this.teamPresent1).append(", teamPresent2=").append(this.teamPresent2).append(", positionInList=").append(this.positionInList).append('}');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int result = this.idPoint.hashCode();
        // Standard 31-multiplier fold over the same fields equals compares, in declaration order,
        // so equal points hash equally; int overflow wraps silently. This line folds the first
        // eight fields, and each later line adds one more.
        result = ((((((result * 31 + this.player.hashCode()) * 31 + this.xA) * 31 + this.yA) * 31 + this.xB) * 31 + this.yB) * 31 + this.muroPoint.hashCode()) * 31 + this.gestoTecnico;
        result = result * 31 + this.extras;
        result = result * 31 + this.voto;
        result = result * 31 + this.puntiA;
        result = result * 31 + this.puntiB;
        result = result * 31 + this.setNum;
        result = result * 31 + this.invert;
        result = result * 31 + this.serve;
        result = result * 31 + this.rotA;
        result = result * 31 + this.rotB;
        result = result * 31 + this.teamPresent1.hashCode();
        result = result * 31 + this.teamPresent2.hashCode();
        result = result * 31 + this.positionInList;
        return result * 31 + this.videoMillis;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o instanceof Point) {
            String idPoint = this.idPoint;
            Point point = (Point)o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // lineups match when the lists hold equal strings in the same order; Point is final,
            // so instanceof cannot admit a subclass.
            if (Intrinsics.areEqual(idPoint, point.idPoint) && Intrinsics.areEqual(this.player, point.player) && this.xA == point.xA && this.yA == point.yA && this.xB == point.xB && this.yB == point.yB && Intrinsics.areEqual(this.muroPoint, point.muroPoint) && this.gestoTecnico == point.gestoTecnico && this.extras == point.extras && this.voto == point.voto && this.puntiA == point.puntiA && this.puntiB == point.puntiB && this.setNum == point.setNum && this.invert == point.invert && this.serve == point.serve && this.rotA == point.rotA && this.rotB == point.rotB && Intrinsics.areEqual(this.teamPresent1, point.teamPresent1) && Intrinsics.areEqual(this.teamPresent2, point.teamPresent2) && this.positionInList == point.positionInList && this.videoMillis == point.videoMillis) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    @Override
    public int compareTo(Point other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Subtraction gives the sign the ordering needs: a point at 20003 against one at 10005
        // yields 9998, so the set-2 point sorts after the set-1 point; equal positions give 0 even
        // when other fields differ.
        return this.positionInList - other.positionInList;
    }

    public static final class PointFactory {
        public final Point createEmpty() {
            // The only values that end up different from a plain new Point() are gestoTecnico -1,
            // voto -3 and the player.
            Point point = new Point();
            point.setIdPoint("");
            point.setGestoTecnico(-1);
            point.setServe(0);
            point.setExtras(0);
            point.setRotA(0);
            point.setRotB(0);
            // MainController.activePoint must already be set, since getTeamGiocatore() of its
            // player is read here; the rest of the blank player comes from literals: two empty
            // strings, 1001 and 0.
            point.setPlayer(new MatchPlayers("", "", 1001, 0, MainController.activePoint.getPlayer().getTeamGiocatore()));
            point.setTeamPresent1(CollectionsKt.arrayListOf(new String[]{"", "", "", "", "", "", ""}));
            point.setTeamPresent2(CollectionsKt.arrayListOf(new String[]{"", "", "", "", "", "", ""}));
            point.setPuntiA(0);
            point.setPuntiB(0);
            point.setxA(0);
            point.setyA(0);
            point.setxB(0);
            point.setyB(0);
            point.setMuroPoint("");
            point.setInvert(0);
            point.setSetNum(0);
            point.setVoto(-3);
            point.setPositionInList(0);
            point.setVideoMillis(-1);
            return point;
        }

        public final Point copy(Point activePoint) {
            Intrinsics.checkNotNullParameter(activePoint, "activePoint");
            Point point = new Point();
            point.setIdPoint(activePoint.getIdPoint());
            point.setGestoTecnico(activePoint.getGestoTecnico());
            point.setServe(activePoint.getServe());
            point.setExtras(activePoint.getExtras());
            point.setRotA(activePoint.getRotA());
            point.setRotB(activePoint.getRotB());
            // Reference assignment: the copy and activePoint share one MatchPlayers object and,
            // below, the same two lineup lists, so mutating any of them through one point is
            // visible through the other.
            point.setPlayer(activePoint.getPlayer());
            point.setTeamPresent1(activePoint.getTeamPresent1());
            point.setTeamPresent2(activePoint.getTeamPresent2());
            point.setPuntiA(activePoint.getPuntiA());
            point.setPuntiB(activePoint.getPuntiB());
            point.setxA(activePoint.getxA());
            point.setyA(activePoint.getyA());
            point.setxB(activePoint.getxB());
            point.setyB(activePoint.getyB());
            point.setMuroPoint(activePoint.getMuroPoint());
            point.setInvert(activePoint.getInvert());
            point.setSetNum(activePoint.getSetNum());
            point.setVoto(activePoint.getVoto());
            point.setPositionInList(activePoint.getPositionInList());
            point.setVideoMillis(activePoint.getVideoMillis());
            return point;
        }

        /**
         * Copies the same fields as copy, sharing the player and lists in the same way, but
         * rebuilds positionInList from the set number: setNum 2 and index 37 give 20037. An index
         * of 10000 or more reaches the next set's range, as set 1 with index 10000 gives 20000,
         * the same as set 2 with index 0.
         */
        public final Point copyAtPosition(Point activePoint, int index) {
            Intrinsics.checkNotNullParameter(activePoint, "activePoint");
            Point point = new Point();
            point.setIdPoint(activePoint.getIdPoint());
            point.setGestoTecnico(activePoint.getGestoTecnico());
            point.setServe(activePoint.getServe());
            point.setExtras(activePoint.getExtras());
            point.setRotA(activePoint.getRotA());
            point.setRotB(activePoint.getRotB());
            point.setPlayer(activePoint.getPlayer());
            point.setTeamPresent1(activePoint.getTeamPresent1());
            point.setTeamPresent2(activePoint.getTeamPresent2());
            point.setPuntiA(activePoint.getPuntiA());
            point.setPuntiB(activePoint.getPuntiB());
            point.setxA(activePoint.getxA());
            point.setyA(activePoint.getyA());
            point.setxB(activePoint.getxB());
            point.setyB(activePoint.getyB());
            point.setMuroPoint(activePoint.getMuroPoint());
            point.setInvert(activePoint.getInvert());
            point.setSetNum(activePoint.getSetNum());
            point.setVoto(activePoint.getVoto());
            // the set number occupies the ten-thousands, the index the rest
            point.setPositionInList(10000 * activePoint.getSetNum() + index);
            point.setVideoMillis(activePoint.getVideoMillis());
            return point;
        }

        // The names other files call the factory methods by.
        public final Point copyOf(Point activePoint) {
            return copy(activePoint);
        }

        public final Point create() {
            return createEmpty();
        }

        public final Point createDefault() {
            return createEmpty();
        }

        private PointFactory() {
        }
    }

    // Kotlin callers reach the factory methods through the class.
    public static Point copyOf(Point activePoint) {
        return Companion.copy(activePoint);
    }

    public static Point copy(Point activePoint) {
        return Companion.copy(activePoint);
    }

    public static Point newEmpty() {
        return Companion.createEmpty();
    }

    public static Point newPoint() {
        return Companion.createEmpty();
    }

    /**
     * Unlike copy, the result's positionInList is recomputed from activePoint's set number and the
     * index, not taken from activePoint.
     */
    public static Point fromPrevious(Point activePoint, int index) {
        return Companion.copyAtPosition(activePoint, index);
    }
}
