/*
 * Shows the scouting screen for the active match's current point: scores, set results, time-outs,
 * rotations and the point drawn on the field, plus a horizontal history of points and an optional
 * YouTube player cued to the point's video time. The view holder is built in onCreateView and
 * cleared in onDestroyView, and every refresh method checks it first, so they do nothing while no
 * view exists. setActivePoint is the edit path: it saves the point, may derive and save a new vote
 * for the point before it in the history, redraws, and passes each saved point id to the host
 * Screen3. startYouTubePlayer enters video mode and resetVideoState leaves it; highlightSelected
 * calls resetVideoState before launching its background job. isSyncing is set from the video
 * options dialog and cleared on reset, and it decides whether PlaybackStateListener schedules
 * resumeVideoDelayed when playback starts.
 */
package app.scout;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.Screen3;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myModels.Point;
import com.drabevik.nsvolleyscoutpro.myUtils.DrawingView;
import com.drabevik.nsvolleyscoutpro.myUtils.MyRecyclerView;
import com.drabevik.nsvolleyscoutpro.myUtils.NSImageButton;

import app.scout.adapters.PointAdapter;
import app.scout.adapters.MultiClickListener;
import app.scout.adapters.SelectionClickListener;
import app.scout.adapters.StringSelectAdapter;
import app.scout.adapters.VideoSetAdapter;
import app.binding.FragmentBindingHolder;
import app.ui.ClickBinder;
import app.pdf.coroutines.MediaPlayerStopListener;
import app.pdf.coroutines.AppConstants;
import app.firebase.MainController;
import app.firebase.PointController;
import app.firebase.MatchFormatter;
import kotlin.Unit;
import app.dialogs.ErrorDialogFragment;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.purchase.DispatchClickListener;
import app.purchase.ClickHandler;
import app.ui.animation.ButtonAnimations;
import utils.CoroutineUtils;
import androidx.viewbinding.ViewBindings;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;
import java.util.Objects;

import mehdi.sakout.fancybuttons.FancyButton;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ScoutFragment2 extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Non-null only between onCreateView and onDestroyView; every method that touches views checks
     * it first, but the two list providers read it without a check.
     */
    public FragmentBindingHolder binding;
    /**
     * True after the sync option of the video options dialog starts the player; resetVideoState
     * clears it, and PlaybackStateListener schedules resumeVideoDelayed only while it is false.
     */
    public boolean isSyncing;
    /**
     * Adapter for the horizontal history, created in onViewCreated, so setActivePoint expects
     * onViewCreated to have run before it is called.
     */
    public PointAdapter storicoAdapter;
    /**
     * Set in onAttach only when the host activity is a Screen3; otherwise it stays null and every
     * handleCommand call in this class is skipped.
     */
    public Screen3 scoutScreen;
    /**
     * Held only from a successful player initialization until resetVideoState, which releases it
     * and sets it back to null.
     */
    public YouTubePlayer youTubePlayer;
    /**
     * The point being shown and edited. It is read from the active match when the fragment is
     * built, read again in onViewCreated when cloud sync is on, and replaced by setActivePoint.
     */
    public Point activePoint;
    /**
     * Point ids in history order; setActivePoint finds the previous point by its position here,
     * and resetVideoState hides the play button while the list is empty.
     */
    public ArrayList<String> storicoIdList;
    // The history adapter and ids under the names the history and video helpers read.
    public PointAdapter historyAdapter;
    public ArrayList<String> pointIdList;
    /**
     * Rebuilds the four time-out buttons from binding on every invoke; the class that does this is
     * declared in the constructor.
     */
    public final Function0 timeOutButtons;
    /**
     * Rebuilds the five set layouts in set order from binding on every invoke; a position in that
     * list is the index that highlightSelected and SelectionClickListener use.
     */
    public final Function0 buttonLayouts;
    /**
     * Video id the player cues. It starts empty, and the add-to-sets option of the video menu
     * refuses to go on while it is empty.
     */
    public String videoId;

    /**
     * Reads MainController.activeMatch directly, so an active match must exist before the fragment
     * is constructed. pointIdList is made the same list object as storicoIdList, so a change made
     * through either name shows through both.
     */
    public ScoutFragment2() {
        activePoint = MainController.activeMatch.getActivePoint();
        storicoIdList = new ArrayList<>();
        pointIdList = storicoIdList;
        final class TimeOutButtonsProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Position i in this list is the i that updateScores uses to read time-out entry
                // setNum * 4 + i for this button.
                FancyButton[] buttons = new FancyButton[4];
                buttons[0] = binding.titoloTimeOut11;
                buttons[1] = binding.titoloTimeOut12;
                buttons[2] = binding.titoloTimeOut21;
                buttons[3] = binding.titoloTimeOut22;
                return CollectionsKt.arrayListOf(buttons);
            }

            public TimeOutButtonsProvider() {
                super(0);
            }
        }
        // Each call builds the list from the current binding, so it must come after binding exists
        // and follows a recreated view.
        timeOutButtons = new TimeOutButtonsProvider();
        final class SetLayoutsProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Index 0 holds the first set's layout and index 4 the fifth; highlightSelected
                // and the click listeners attached in onViewCreated depend on this order.
                LinearLayout[] layouts = new LinearLayout[5];
                layouts[0] = binding.set1Layout;
                layouts[1] = binding.set2Layout;
                layouts[2] = binding.set3Layout;
                layouts[3] = binding.set4Layout;
                layouts[4] = binding.set5Layout;
                return CollectionsKt.arrayListOf(layouts);
            }

            public SetLayoutsProvider() {
                super(0);
            }
        }
        // Same rule as timeOutButtons: each invoke reads the current binding, so binding must be
        // set when it is called.
        buttonLayouts = new SetLayoutsProvider();
        videoId = "";
    }

    /**
     * Opens a dialog with an edit field prefilled with the current videoId. Cancel only dismisses
     * the dialog. OK passes the field, the fragment and the dialog to PhoneNumberSaveAction, and
     * any entered id is applied there.
     */
    public static final void showEnterVideoIdDialog(ScoutFragment2 fragment) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.requireContext(), R.style.AnimDialog).create();
        alertDialog.setTitle(fragment.getString(R.string.enterVideoId));
        alertDialog.setIcon(R.mipmap.ic_launcher);
        View alertLayout = inflater.inflate(R.layout.my_edittext_dialog_video_id, null);
        alertDialog.setView(alertLayout);
        EditText myEditTextDialog = (EditText) alertLayout.findViewById(R.id.myEditText_Video);
        myEditTextDialog.setText(fragment.videoId);
        TextView annullaBt = (TextView) alertLayout.findViewById(R.id.videoIdAnnulla);
        ClickBinder.bind(annullaBt, new DismissDialogAction(alertDialog));
        TextView okBt = (TextView) alertLayout.findViewById(R.id.videoIdOk);
        ClickBinder.bind(okBt, new PhoneNumberSaveAction(myEditTextDialog, fragment, alertDialog));
        alertDialog.show();
    }

    /**
     * Marks set layout selected as chosen. Example: selected = 2 plays the click animation on the
     * third layout and enlarges it, and the other four shrink. An index outside 0 to 4 skips the
     * animation, but the loop still runs and leaves all five layouts shrunk and transparent.
     */
    public static final void highlightSelected(ScoutFragment2 fragment, int selected) {
        if (fragment.binding != null) {
            ArrayList<LinearLayout> btArray = fragment.getButtonLayouts();
            if (selected >= 0 && selected < btArray.size()) {
                View view = btArray.get(selected);
                // The animation is a 150 ms click effect with a slight overshoot, played on the
                // chosen layout only.
                Animation animation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.button_click);
                animation.setDuration(150L);
                animation.setInterpolator(new AnticipateOvershootInterpolator(0.5F));
                view.startAnimation(animation);
            }
            // The chosen layout gets scale 1.05, the dialogbg2 background and an elevation of the
            // x2dp dimension; every other layout gets 0.9, a transparent background and no
            // elevation.
            for (int i = 0; i < btArray.size(); i++) {
                LinearLayout layout = btArray.get(i);
                layout.setScaleX(i == selected ? 1.05F : 0.9F);
                layout.setScaleY(i == selected ? 1.05F : 0.9F);
                layout.setBackgroundColor(CoroutineUtils.getColor(i == selected ? R.color.dialogbg2
                        : android.R.color.transparent));
                layout.setElevation(i == selected
                        ? App.getAppContext().getResources().getDimension(R.dimen.x2dp) : 0.0F);
            }
            // Any open player is released and the field view restored before the job starts, so
            // choosing a set always leaves video mode first.
            fragment.resetVideoState();
            // SelectionUpdateJob runs on the Default dispatcher in a scope created only for this
            // launch and not kept, so nothing in this class can cancel it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SelectionUpdateJob(fragment, selected));
        }
    }

    /**
     * Called from PlaybackStateListener.onPlaying when not syncing; CoroutineUtils.postDelayed
     * runs NextPointAction 100 ms later, and each start of playback schedules one run.
     */
    public static final void resumeVideoDelayed(ScoutFragment2 fragment) {
        CoroutineUtils.postDelayed(new NextPointAction(fragment), 100L);
    }

    /**
     * Plays the menu sound, then lists the match's video entries with check boxes under a title
     * that shows the current videoId, so that id can be added to the chosen sets.
     */
    public static final void showAddVideoDialog(ScoutFragment2 fragment) {
        MediaPlayer selectVideoSound = MediaPlayer.create(App.getAppContext(), R.raw.menu);
        // MediaPlayer.create returns null when the sound cannot be prepared; in that case the
        // dialog still opens, just without sound.
        if (selectVideoSound != null) {
            selectVideoSound.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
            selectVideoSound.start();
        }
        // A separate list is filled with the match's entries. This one object goes to the check
        // box callback, the adapter, the select-all listener and the OK listener, so any change
        // one of them makes is what the others read, and the match's own list is not that object.
        ArrayList list = new ArrayList<>();
        int size = MainController.activeMatch.getVideoIdList().size();
        for (int i = 0; i < size; i++) {
            list.add(MainController.activeMatch.getVideoIdList().get(i));
        }
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.requireContext(), R.style.AnimDialog).create();
        alertDialog.setTitle(fragment.getString(R.string.videoId, fragment.videoId));
        alertDialog.setIcon(R.mipmap.ic_launcher);
        View view = inflater.inflate(R.layout.dialog_userlist_select, null);
        alertDialog.setView(view);
        LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.userListSelectLayout);
        // Sizes the list area through MainController with the factor 2.0; showTeamSelectDialog
        // makes the same call.
        MainController.INSTANCE.setViewHeightFraction(listLayout, 2.0);
        String currentVideoId = fragment.videoId;
        VideoCheckBoxListener selectionCallback = new VideoCheckBoxListener(list, fragment);
        VideoSetAdapter setAdapter = new VideoSetAdapter(list, currentVideoId, selectionCallback);
        CheckBox allSelectCheckBox = (CheckBox) view.findViewById(R.id.checkBoxSelectAll);
        allSelectCheckBox.setOnClickListener(new MultiClickListener(list, allSelectCheckBox, fragment, setAdapter));
        RecyclerView selectRecyclerView = (RecyclerView) view.findViewById(R.id.userListSelect);
        // Orientation 1 is LinearLayoutManager.VERTICAL, so the entries stack top to bottom.
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext(), 1, false));
        selectRecyclerView.setAdapter(setAdapter);
        selectRecyclerView.scrollToPosition(0);
        TextView cancel = (TextView) view.findViewById(R.id.userListSelectCancel);
        // Cancel only closes the dialog; the OK listener does not run.
        ClickBinder.bind(cancel, new DismissDialogAction5(alertDialog));
        TextView okBt = (TextView) view.findViewById(R.id.userListSelectOk);
        okBt.setText(fragment.getString(R.string.addVideoToSelectedSets));
        // DispatchClickListener gets the dialog and the shared list, so it acts on whatever the
        // check boxes and select-all left in that list.
        okBt.setOnClickListener(new DispatchClickListener(alertDialog, list));
        alertDialog.show();
    }

    /** showAddVideoDialog for this fragment (the form the video id dialog calls). */
    public final void showAddVideoDialog() {
        showAddVideoDialog(this);
    }

    /**
     * Draws the active point on the field canvas with its player's getNumeroMaglia value. When
     * getMuroPoint is non-empty and MainController resolves that id to a point whose id is also
     * non-empty, that point is drawn as well, with different flag arguments.
     */
    public final void updateDrawingView() {
        if (binding != null) {
            // The canvas is hidden while the YouTube player is
            // showing, and nothing is drawn in that state.
            if (binding.campoCanvas.getVisibility() == View.VISIBLE) {
                DrawingView drawingView = binding.campoCanvas;
                Point point = activePoint;
                // The active point and its player must be non-null here; nothing above checks
                // them.
                drawingView.drawPoint(point, true, false, 1, point.getPlayer().getNumeroMaglia(), false);
                if (!Objects.equals(activePoint.getMuroPoint(), "")) {
                    Point muroPoint = MainController.INSTANCE.getPointById(activePoint.getMuroPoint());
                    if (!Objects.equals(muroPoint.getIdPoint(), "")) {
                        binding.campoCanvas.drawPoint(muroPoint, false, false, 1,
                                muroPoint.getPlayer().getNumeroMaglia(), true);
                    }
                }
            }
        }
    }

    /**
     * Writes both scores and both rotation buttons from activePoint, then the extra text line
     * through MatchFormatter. The invert flag swaps the style codes: invert 0 gives rotA code 11
     * and rotB code 22, and any other value gives 12 and 21. Example: invert 1, rotA 3, rotB 5
     * styles titoloRot1 with (3, 12) and titoloRot2 with (5, 21).
     */
    public final void updateRotations() {
        if (binding != null) {
            binding.scoreA.setText(String.valueOf(activePoint.getPuntiA()));
            binding.scoreB.setText(String.valueOf(activePoint.getPuntiB()));
            int rotA = activePoint.getRotA();
            int rotB = activePoint.getRotB();
            Button rot2Button;
            int rot2Mode;
            if (activePoint.getInvert() == 0) {
                ButtonAnimations.styleNumberButton(binding.titoloRot1, rotA, 11);
                rot2Button = binding.titoloRot2;
                rot2Mode = 22;
            } else {
                ButtonAnimations.styleNumberButton(binding.titoloRot1, rotA, 12);
                rot2Button = binding.titoloRot2;
                rot2Mode = 21;
            }
            ButtonAnimations.styleNumberButton(rot2Button, rotB, rot2Mode);
            MatchFormatter.bindScoutExtra(activePoint, binding.scoutExtra1);
        }
    }

    /**
     * Refreshes from the active match the set counts, the team names, the four time-out buttons of
     * the active point's set and the five per-set point lines.
     */
    public final void updateScores() {
        if (binding != null) {
            binding.titoloSet1.setText(String.valueOf(MainController.activeMatch.getSet1Match()));
            binding.titoloSet2.setText(String.valueOf(MainController.activeMatch.getSet2Match()));
            binding.scoutTeam1.setText(MainController.activeMatch.getTeam1().getNomeSquadra());
            binding.scoutTeam2.setText(MainController.activeMatch.getTeam2().getNomeSquadra());
            // Time-outs are stored four per set in one flat list, and button i of set s reads
            // entry s * 4 + i. Example: setNum 2 reads entries 8 to 11. The list must hold at
            // least setNum * 4 + 4 entries or get throws. Each getTimeOutButtons call builds a new
            // list of the same four views.
            for (int i = 0; i < getTimeOutButtons().size(); i++) {
                // An empty entry restores the bgColorMain background and the time-out label; any
                // other string is shown as the button text on a white background.
                if (Objects.equals(MainController.activeMatch.getTimeOuts().get(activePoint.getSetNum() * 4 + i), "")) {
                    getTimeOutButtons().get(i).setBackgroundColor(CoroutineUtils.getColor(R.color.bgColorMain));
                    getTimeOutButtons().get(i).setText(getString(R.string.time_out));
                } else {
                    getTimeOutButtons().get(i).setBackgroundColor(CoroutineUtils.getColor(R.color.colorWhite));
                    getTimeOutButtons().get(i)
                            .setText((String) MainController.activeMatch.getTimeOuts().get(activePoint.getSetNum() * 4 + i));
                }
            }
            // Each line is the first team's points, a spaced dash, then the second team's points;
            // for example, 25 and 21 give 25 - 21.
            binding.set1Text.setText(MainController.activeMatch.getPunti1Match1() + " - " + MainController.activeMatch.getPunti2Match1());
            binding.set2Text.setText(MainController.activeMatch.getPunti1Match2() + " - " + MainController.activeMatch.getPunti2Match2());
            binding.set3Text.setText(MainController.activeMatch.getPunti1Match3() + " - " + MainController.activeMatch.getPunti2Match3());
            binding.set4Text.setText(MainController.activeMatch.getPunti1Match4() + " - " + MainController.activeMatch.getPunti2Match4());
            binding.set5Text.setText(MainController.activeMatch.getPunti1Match5() + " - " + MainController.activeMatch.getPunti2Match5());
        }
    }

    /**
     * Opens the video options menu inside the team-select dialog layout. The layout's add button
     * is relabelled as help for adding a video, and its no-team text is hidden. The menu sound
     * plays first when it can be created.
     */
    public final void showTeamSelectDialog() {
        MediaPlayer selectVideoSound = MediaPlayer.create(App.getAppContext(), R.raw.menu);
        if (selectVideoSound != null) {
            selectVideoSound.setOnCompletionListener(MediaPlayerStopListener.INSTANCE);
            selectVideoSound.start();
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_team_select, null);
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.AnimDialog).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(getString(R.string.noVideo));
        alertDialog.setView(view);
        NSImageButton teamSelectAddTeam = (NSImageButton) view.findViewById(R.id.teamSelectAddTeam);
        teamSelectAddTeam.setText(getString(R.string.howToAddaVideo));
        teamSelectAddTeam.setIconResource(R.drawable.ic_add_movie);
        teamSelectAddTeam.applyTint(R.color.colorBlack);
        LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.teamSelectTeamListLayout);
        MainController.INSTANCE.setViewHeightFraction(listLayout, 2.0);
        ((TextView) view.findViewById(R.id.teamSelectNoTeam)).setVisibility(View.GONE);
        TextView cancel = (TextView) view.findViewById(R.id.teamSelectCancel);
        ClickBinder.bind(cancel, new DismissDialogAction(alertDialog));
        // Order matters: VideoOptionListener switches on the position, so 0 opens the upload page,
        // 1 opens the site and then the id dialog, 2 opens the id dialog, 3 opens the add-to-sets
        // dialog and 4 starts the player in sync mode.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.uploadVideo));
        strings.add(getString(R.string.searchVideo));
        strings.add(getString(R.string.copyVideoId));
        strings.add(getString(R.string.selectSets));
        strings.add(getString(R.string.syncVideo));
        // The listener gets the dialog so it can dismiss it after any result, a null one included.
        VideoOptionListener optionListener = new VideoOptionListener(alertDialog, this);
        StringSelectAdapter optionAdapter = new StringSelectAdapter(strings, optionListener);
        RecyclerView teamSelect = (RecyclerView) view.findViewById(R.id.teamSelectTeamList);
        teamSelect.setLayoutManager(new LinearLayoutManager(App.getAppContext(), 1, false));
        teamSelect.setAdapter(optionAdapter);
        teamSelect.scrollToPosition(0);
        alertDialog.show();
    }

    /**
     * Switches the field area to video mode. It hides the canvas, the extra text and the play
     * button, shows the player container, adds a new player fragment to it and initializes that
     * fragment with the API key string resource. On success the player cues videoId and gets both
     * listeners; on failure an error dialog is shown.
     */
    public final void startYouTubePlayer() {
        if (binding != null) {
            binding.campoCanvas.setVisibility(View.GONE);
            binding.scoutExtra1.setVisibility(View.GONE);
            binding.youtubeFragment.setVisibility(View.VISIBLE);
            // The tag "off" is the play button's state flag; resetVideoState and onViewCreated set
            // it to the same value.
            binding.playActions.setTag("off");
            binding.playActions.applyTint(R.color.colorBlack);
            binding.playActions.setVisibility(View.GONE);
            // Each call adds another player fragment into the same container.
            YouTubePlayerSupportFragment youTubeFragment = new YouTubePlayerSupportFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.youtubeFragment, youTubeFragment);
            transaction.commit();
            String youTubeApiKey = getString(R.string.youTubeAPI_Key);
            YouTubePlayer.OnInitializedListener initListener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubeP, boolean restored) {
                    // Initialization finishes after this method returns, so the callback checks
                    // again that the view still exists. It also sets up only a fresh player, never
                    // one the library reports as restored.
                    ScoutFragment2 fragment = ScoutFragment2.this;
                    if (fragment.binding != null && !restored) {
                        YouTubePlayer player = youTubeP;
                        player.setShowFullscreenButton(false);
                        // cueVideo loads the video without playing it; VideoCueListener.onLoaded
                        // then seeks and starts playback.
                        player.cueVideo(fragment.videoId);
                        VideoCueListener cueListener = new VideoCueListener(fragment, youTubeP);
                        player.setPlayerStateChangeListener(cueListener);
                        PlaybackStateListener playbackListener = new PlaybackStateListener(fragment);
                        player.setPlaybackEventListener(playbackListener);
                        // Stored last, so resetVideoState has a player to release only after this
                        // setup has run.
                        fragment.youTubePlayer = youTubeP;
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
                    // Recoverable errors use the library's own dialog with request code 1. All
                    // others get an ErrorDialogFragment whose message fills the videoPlayer_error
                    // format with the result's text.
                    if (errorReason.isUserRecoverableError()) {
                        errorReason.getErrorDialog(ScoutFragment2.this.getActivity(), 1).show();
                    } else {
                        String format = ScoutFragment2.this.getString(R.string.videoPlayer_error);
                        String message = String.format(format, errorReason.toString());
                        String title = ScoutFragment2.this.getString(R.string.sorry);
                        ErrorDialogFragment.newInstance(title, message).show(ScoutFragment2.this.getParentFragmentManager(), "errorDialog");
                    }
                }
            };
            youTubeFragment.initialize(youTubeApiKey, initListener);
        }
    }

    /**
     * Shows the cloud button as off with the deactivated icon and black tint, and sends "0" to the
     * host Screen3; onViewCreated repeats these steps when sync is not active.
     */
    public final void deactivateCloud() {
        if (binding != null) {
            binding.cloudListener.setBackgroundResource(R.drawable.ic_cloud_deactivated);
            binding.cloudListener.setBackgroundTintList(ColorStateList.valueOf(CoroutineUtils.getColor(R.color.colorBlack)));
            binding.cloudListener.setTag("off");
            Screen3 screen3 = scoutScreen;
            if (screen3 != null) {
                screen3.handleCommand("0");
            }
        }
    }

    /**
     * Leaves video mode: it releases and drops any player, ends sync mode, restores the canvas and
     * extra text, hides the player container, turns the play button off and redraws the point.
     * highlightSelected and VideoCueListener.onError call it.
     */
    public final void resetVideoState() {
        if (binding != null) {
            YouTubePlayer videoController = youTubePlayer;
            if (videoController != null) {
                // The field is set to null right after release, so a second reset does not release
                // the same player again.
                videoController.release();
                youTubePlayer = null;
            }
            // Because this is cleared, a later player start runs in plain mode unless the sync
            // option sets it again.
            isSyncing = false;
            binding.syncVideo.applyTint(R.color.colorBlack);
            binding.campoCanvas.setVisibility(View.VISIBLE);
            binding.scoutExtra1.setVisibility(View.VISIBLE);
            binding.youtubeFragment.setVisibility(View.GONE);
            binding.playActions.setTag("off");
            binding.playActions.applyTint(R.color.colorBlack);
            // INVISIBLE: the play button keeps its space, but it is
            // hidden while there is no point history.
            binding.playActions.setVisibility(storicoIdList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            updateDrawingView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. Only request 2 with a playerId extra is handled,
        // and the point applied is read from MainController.activePoint, not from the intent.
        if (resultCode == -1 && data != null && requestCode == 2 && data.hasExtra("playerId")) {
            setActivePoint(MainController.activePoint);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.screen3_scout, container, false);
        int id;
        // Leaves the block on the first missing view and reports its id
        missingId:
        {
            // Each step stores the id before its lookup, so after a break id names the view that
            // was missing.
            id = R.id.campoCanvas;
            DrawingView campoCanvas = (DrawingView) ViewBindings.findChildViewById(view, id);
            if (campoCanvas == null) {
                break missingId;
            }
            id = R.id.cloudListener;
            Button cloudListener = (Button) ViewBindings.findChildViewById(view, id);
            if (cloudListener == null) {
                break missingId;
            }
            // The inflated root must be a ConstraintLayout; any other root type fails this cast.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.guidelineS3Bottom;
            Guideline guidelineS3Bottom = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineS3Bottom == null) {
                break missingId;
            }
            id = R.id.guidelineS3Left;
            Guideline guidelineS3Left = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineS3Left == null) {
                break missingId;
            }
            id = R.id.guidelineS3Middle;
            Guideline guidelineS3Middle = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineS3Middle == null) {
                break missingId;
            }
            id = R.id.guidelineS3Right;
            Guideline guidelineS3Right = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineS3Right == null) {
                break missingId;
            }
            id = R.id.guidelineS3Top;
            Guideline guidelineS3Top = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guidelineS3Top == null) {
                break missingId;
            }
            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout6 == null) {
                break missingId;
            }
            id = R.id.playActions;
            NSImageButton playActions = (NSImageButton) ViewBindings.findChildViewById(view, id);
            if (playActions == null) {
                break missingId;
            }
            id = R.id.recycleStorico;
            MyRecyclerView recycleStorico = (MyRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recycleStorico == null) {
                break missingId;
            }
            id = R.id.scoutExtra1;
            TextView scoutExtra1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (scoutExtra1 == null) {
                break missingId;
            }
            id = R.id.scoutExtraScreen;
            LinearLayout scoutExtraScreen = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (scoutExtraScreen == null) {
                break missingId;
            }
            id = R.id.scoutTeam1;
            AppCompatTextView scoutTeam1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (scoutTeam1 == null) {
                break missingId;
            }
            id = R.id.scoutTeam2;
            AppCompatTextView scoutTeam2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (scoutTeam2 == null) {
                break missingId;
            }
            id = R.id.set1Layout;
            LinearLayout set1Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set1Layout == null) {
                break missingId;
            }
            id = R.id.set1Text;
            TextView set1Text = (TextView) ViewBindings.findChildViewById(view, id);
            if (set1Text == null) {
                break missingId;
            }
            id = R.id.set2Layout;
            LinearLayout set2Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set2Layout == null) {
                break missingId;
            }
            id = R.id.set2Text;
            TextView set2Text = (TextView) ViewBindings.findChildViewById(view, id);
            if (set2Text == null) {
                break missingId;
            }
            id = R.id.set3Layout;
            LinearLayout set3Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set3Layout == null) {
                break missingId;
            }
            id = R.id.set3Text;
            TextView set3Text = (TextView) ViewBindings.findChildViewById(view, id);
            if (set3Text == null) {
                break missingId;
            }
            id = R.id.set4Layout;
            LinearLayout set4Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set4Layout == null) {
                break missingId;
            }
            id = R.id.set4Text;
            TextView set4Text = (TextView) ViewBindings.findChildViewById(view, id);
            if (set4Text == null) {
                break missingId;
            }
            id = R.id.set5Layout;
            LinearLayout set5Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set5Layout == null) {
                break missingId;
            }
            id = R.id.set5Text;
            TextView set5Text = (TextView) ViewBindings.findChildViewById(view, id);
            if (set5Text == null) {
                break missingId;
            }
            id = R.id.syncVideo;
            NSImageButton syncVideo = (NSImageButton) ViewBindings.findChildViewById(view, id);
            if (syncVideo == null) {
                break missingId;
            }
            id = R.id.titoloPunti1;
            TextView titoloPunti1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (titoloPunti1 == null) {
                break missingId;
            }
            id = R.id.titoloPunti2;
            TextView titoloPunti2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (titoloPunti2 == null) {
                break missingId;
            }
            id = R.id.titoloRot1;
            Button titoloRot1 = (Button) ViewBindings.findChildViewById(view, id);
            if (titoloRot1 == null) {
                break missingId;
            }
            id = R.id.titoloRot2;
            Button titoloRot2 = (Button) ViewBindings.findChildViewById(view, id);
            if (titoloRot2 == null) {
                break missingId;
            }
            id = R.id.titoloSet1;
            TextView titoloSet1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (titoloSet1 == null) {
                break missingId;
            }
            id = R.id.titoloSet2;
            TextView titoloSet2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (titoloSet2 == null) {
                break missingId;
            }
            id = R.id.titoloTimeOut11;
            FancyButton titoloTimeOut11 = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (titoloTimeOut11 == null) {
                break missingId;
            }
            id = R.id.titoloTimeOut12;
            FancyButton titoloTimeOut12 = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (titoloTimeOut12 == null) {
                break missingId;
            }
            id = R.id.titoloTimeOut21;
            FancyButton titoloTimeOut21 = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (titoloTimeOut21 == null) {
                break missingId;
            }
            id = R.id.titoloTimeOut22;
            FancyButton titoloTimeOut22 = (FancyButton) ViewBindings.findChildViewById(view, id);
            if (titoloTimeOut22 == null) {
                break missingId;
            }
            id = R.id.videoTuggle;
            NSImageButton videoTuggle = (NSImageButton) ViewBindings.findChildViewById(view, id);
            if (videoTuggle == null) {
                break missingId;
            }
            id = R.id.youtubeFragment;
            FrameLayout youtubeFragment = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (youtubeFragment == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded, and this is the only place binding becomes
            // non-null; root fills two argument positions of the holder.
            binding = new FragmentBindingHolder(root, campoCanvas, cloudListener, root,
                    guidelineS3Bottom, guidelineS3Left, guidelineS3Middle, guidelineS3Right, guidelineS3Top,
                    linearLayout6, playActions, recycleStorico, scoutExtra1, scoutExtraScreen,
                    scoutTeam1, scoutTeam2, set1Layout, set1Text, set2Layout, set2Text,
                    set3Layout, set3Text, set4Layout, set4Text, set5Layout, set5Text,
                    syncVideo, titoloPunti1, titoloPunti2, titoloRot1, titoloRot2,
                    titoloSet1, titoloSet2, titoloTimeOut11, titoloTimeOut12, titoloTimeOut21,
                    titoloTimeOut22, videoTuggle, youtubeFragment);
            return root;
        }
        // getResourceName gives the full package:type/name form of the missing id for the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With binding null, every guarded method does nothing while the fragment outlives its
        // view; the two list providers would throw if called now.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (binding != null) {
            binding.cloudListener.setBackgroundTintList(ColorStateList.valueOf(CoroutineUtils.getColor(R.color.colorBlack)));
            if (binding != null) {
                // Orientation 0 is horizontal, so the history scrolls sideways; it keeps up to 20
                // off-screen item views and assumes its size does not depend on its content.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), 0, false);
                binding.recycleStorico.setHasFixedSize(true);
                binding.recycleStorico.setItemViewCacheSize(20);
                binding.recycleStorico.setLayoutManager(manager);
                binding.cloudListener.setTag("off");
                // The field canvas only displays points here; touch input on it is turned off.
                binding.campoCanvas.setTouchEnabled(false);
                binding.playActions.setTag("off");
            }
            ClickBinder.bind(binding.videoTuggle, new VideoStateAction(this));
            binding.videoTuggle.setOnLongClickListener(new LongClickHandler(this));
            ClickBinder.bind(binding.syncVideo, new SyncToggleAction(this));
            ClickBinder.bind(binding.playActions, new PlayActionsToggleLambda(this));
            // Each set layout gets a listener that carries its index, 0 to 4, which is the index
            // highlightSelected expects.
            for (int i = 0; i < getButtonLayouts().size(); i++) {
                getButtonLayouts().get(i).setOnClickListener(new SelectionClickListener(this, i));
            }
            binding.cloudListener.setOnClickListener(new ClickHandler(this));
            if (binding != null) {
                Function0<Unit> initAction;
                // With cloud sync active for this match, the button shows on in green, the point
                // is read again from the match and UpdateSetNumAction is chosen. Otherwise the
                // button shows off, Screen3 receives "0" and RefreshSetNumAction is chosen. Either
                // action is posted to run 10 ms later, not inline.
                if (MainController.INSTANCE.isCloudSyncActive(MainController.activeMatch.getIdMatch())) {
                    binding.cloudListener.setBackgroundResource(R.drawable.ic_cloud_listener);
                    binding.cloudListener.setBackgroundTintList(ColorStateList.valueOf(AppConstants.greenColor));
                    binding.cloudListener.setTag("on");
                    activePoint = MainController.activeMatch.getActivePoint();
                    initAction = new UpdateSetNumAction(this);
                } else {
                    binding.cloudListener.setBackgroundResource(R.drawable.ic_cloud_deactivated);
                    binding.cloudListener.setBackgroundTintList(ColorStateList.valueOf(CoroutineUtils.getColor(R.color.colorBlack)));
                    binding.cloudListener.setTag("off");
                    Screen3 screen3 = scoutScreen;
                    if (screen3 != null) {
                        screen3.handleCommand("0");
                    }
                    initAction = new RefreshSetNumAction(this);
                }
                CoroutineUtils.postDelayed(initAction, 10L);
            }
            // The adapter gets the active point id, false, the history id list and a callback for
            // a picked point; historyAdapter is pointed at the same adapter object.
            String idPoint = activePoint.getIdPoint();
            StoricoPointClickListener pointSelectedCallback = new StoricoPointClickListener(this);
            storicoAdapter = new PointAdapter(idPoint, false, storicoIdList, pointSelectedCallback);
            historyAdapter = storicoAdapter;
            binding.recycleStorico.setAdapter(storicoAdapter);
        }
    }

    /**
     * Applies an edited point. It makes the point active, saves it, refreshes its history row, may
     * rewrite the vote of the point before it, redraws, keeps a copy as
     * MainController.previousPoint and reports each saved id to the host Screen3.
     */
    public final void setActivePoint(Point newPoint) {
        if (binding != null) {
            activePoint = newPoint;
            Point.PointFactory companion = Point.Companion;
            // The copy is taken before the save, and this copy becomes
            // MainController.previousPoint below.
            Point editedPointCopy = companion.copy(newPoint);
            PointController pointController = PointController.INSTANCE;
            pointController.updatePoint(activePoint, MainController.activeMatch.getIdMatch());
            // The history position decides which point counts as previous. Example: with ids [a,
            // b, c] and c active, storicoIndex is 2 and prevIndex is 1, so b is previous. For an
            // id not in the list, indexOf gives -1, prevIndex is -2 and no previous point is
            // considered.
            int storicoIndex = storicoIdList.indexOf(activePoint.getIdPoint());
            int prevIndex = storicoIndex - 1;
            storicoAdapter.notifyItemChanged(storicoIndex);
            Point ultimoPuntoCopy;
            // The previous point is looked at only when the match's getPalestra text does not
            // contain "@*" and a previous entry exists. It is edited as a copy, and null means it
            // is left as stored.
            if (!StringsKt.contains(MainController.activeMatch.getPalestra(), "@*", false) && prevIndex >= 0) {
                ultimoPuntoCopy = companion.copy(MainController.INSTANCE.getPointById(storicoIdList.get(prevIndex)));
                // The previous point's vote follows from the gesture of the edited point
                int gestoTecnico = activePoint.getGestoTecnico();
                // If the edited gesture is 1, the previous gesture must be 0; if it is 5, the
                // previous gesture must be 3 or 4. In both cases the edited vote maps as 0 to 5, 4
                // or 5 to 1, and anything else to 4. If the edited gesture is 4, the previous
                // gesture must be 3, and its vote becomes 2. If the required previous gesture is
                // missing, the copy is dropped. For any other gesture the copy is kept unchanged
                // and still saved below. Example: gesture 5 with vote 4 after gesture 3 sets the
                // previous vote to 1.
                if (gestoTecnico != 1) {
                    if (gestoTecnico == 4) {
                        if (ultimoPuntoCopy.getGestoTecnico() == 3) {
                            ultimoPuntoCopy.setVoto(2);
                        } else {
                            ultimoPuntoCopy = null;
                        }
                    } else if (gestoTecnico == 5) {
                        if (ultimoPuntoCopy.getGestoTecnico() != 3 && ultimoPuntoCopy.getGestoTecnico() != 4) {
                            ultimoPuntoCopy = null;
                        } else {
                            int voto = activePoint.getVoto();
                            if (voto == 0) {
                                ultimoPuntoCopy.setVoto(5);
                            } else if (voto == 4 || voto == 5) {
                                ultimoPuntoCopy.setVoto(1);
                            } else {
                                ultimoPuntoCopy.setVoto(4);
                            }
                        }
                    }
                } else if (ultimoPuntoCopy.getGestoTecnico() != 0) {
                    ultimoPuntoCopy = null;
                } else {
                    int voto = activePoint.getVoto();
                    if (voto == 0) {
                        ultimoPuntoCopy.setVoto(5);
                    } else if (voto == 4 || voto == 5) {
                        ultimoPuntoCopy.setVoto(1);
                    } else {
                        ultimoPuntoCopy.setVoto(4);
                    }
                }
            } else {
                ultimoPuntoCopy = null;
            }
            // The field and Screen3 are updated for the active point before the previous point is
            // written.
            updateDrawingView();
            updateRotations();
            MainController.previousPoint = editedPointCopy;
            Screen3 screen3 = scoutScreen;
            if (screen3 != null) {
                screen3.handleCommand(activePoint.getIdPoint());
            }
            // The previous point is saved, its row at prevIndex refreshed and its id reported only
            // when a copy survived the rules above.
            if (ultimoPuntoCopy != null) {
                pointController.updatePoint(ultimoPuntoCopy, MainController.activeMatch.getIdMatch());
                storicoAdapter.notifyItemChanged(prevIndex);
                Screen3 screen32 = scoutScreen;
                if (screen32 != null) {
                    screen32.handleCommand(ultimoPuntoCopy.getIdPoint());
                }
            }
        }
    }

    public final ArrayList<LinearLayout> getButtonLayouts() {
        // Can only be called once binding is set, because each access builds the list from
        // the current binding.
        return (ArrayList) buttonLayouts.invoke();
    }

    /**
     * Like getButtonLayouts, each call builds a new list of the four time-out buttons from the
     * current binding, so binding must be set.
     */
    public final ArrayList<FancyButton> getTimeOutButtons() {
        return (ArrayList) timeOutButtons.invoke();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Screen3) {
            scoutScreen = (Screen3) context;
        }
    }
}
