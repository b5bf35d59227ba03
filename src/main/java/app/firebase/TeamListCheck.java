/*
 * Body of a Kotlin suspend lambda that attaches a live child listener to teams/<stored user id>.
 * The TeamListListener it creates appends each team not already present to the given teamList and
 * reports through TeamListHolder's callback. The listener is stored in TeamListHolder.teamListener
 * and also returned as the lambda's result.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Team;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myControllers.FirebaseTeamController$teamListCheck$2", f = "FirebaseTeamController.kt", l = {}, m = "invokeSuspend")
public final class TeamListCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed to the listener as is, so the listener adds to this same list object.
    public final ArrayList<Team> teamList;

    public TeamListCheck(ArrayList<Team> teamList, Continuation<? super TeamListCheck> completion) {
        super(2, (Continuation) completion);
        this.teamList = teamList;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new TeamListCheck(this.teamList, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new TeamListCheck(this.teamList, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        TeamListListener listener = new TeamListListener(this.teamList);
        // Each run replaces the stored reference, but a listener attached by an earlier run stays
        // attached to its query.
        TeamListHolder.teamListener = listener;
        DatabaseReference teams = database.child("teams");
        SharedPreferences prefs = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        String userId = prefs.getString("userid", "");
        Query query = teams.child(userId != null ? userId : "");
        // A child listener fires onChildAdded first for each existing team, then for each team
        // added later, until it is removed.
        query.addChildEventListener(listener);
        return listener;
    }
}
