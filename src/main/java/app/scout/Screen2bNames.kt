package app.scout

import com.drabevik.nsvolleyscoutpro.myUtils.NSSetButton

// The names under which files of the freeform scouting screen (Screen2b) call its classes.

/** The line-up tab of Screen2b. */
typealias ScoutTeamsFragment = AssignPlayerScreen
/**
 * A second alias for the same class, so either name can be used and both refer to
 * AssignPlayerScreen.
 */
typealias Screen2bTeams = AssignPlayerScreen

/** The scout tab of Screen2b. */
typealias Screen2bScout = ScoutFragment3

/** Set-counter touches: mode 0 is the upper counter, 1 the lower one. */
typealias SetTouchListener = GestureTouchListener

/** Tap on a court slot of the lower team. */
typealias PlayerSelectedAction2 = SelectUserAction

/** Tap on a set button: switches to that set, or opens the manual input of the set shown. */
typealias SetButtonClickListener = SlideToSetAction

/** Long press on a set button: the manual input of that set's points. */
typealias SetLongClickListener = RemoveItemLongClickListener

/** Role buttons of the edit-player dialog. */
typealias RoleSelectClickListener = ButtonListClickListener

/** The number pads of the manual set input: team 1 and team 2. */
typealias SetPointClickAction = SetTeam1ScoreAction
typealias SetPointClickAction2 = SetTeam2ScoreAction

/** Technique, extras and grade buttons of the scout tab. */
typealias IndexedClickListener = ScoreClickListener

/** Closes the manual set input once the score is saved. */
typealias DismissDialogAfterDelay = DismissDialogAction

/** The undo icon of the scout tab: deletes the active point. */
typealias UndoLongPressListener = DeletePointTask

/** The set buttons' score setters, called as functions by the line-up tab. */
fun NSSetButton.setPunti1(points: Int) {
    // This function adds no check of its own, so a negative or oversized score is passed to the
    // property as given.
    punti1 = points
}

/**
 * Same as setPunti1, but writes punti2.
 */
fun NSSetButton.setPunti2(points: Int) {
    punti2 = points
}
