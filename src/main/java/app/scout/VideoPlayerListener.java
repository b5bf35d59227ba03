package app.scout;

import android.os.RemoteException;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import com.drabevik.nsvolleyscoutpro.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of YouTube player initialisation for the stats video screen.
 */
public final class VideoPlayerListener implements f7.c_2.b_2 {
   public final StatsVideoFragment fragment;

   public VideoPlayerListener(StatsVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(f7.c_2.e_2 provider, f7.b_2 errorReason) {
      Intrinsics.checkNotNullParameter(provider, "arg0");
      Intrinsics.checkNotNullParameter(errorReason, "errorReason");
      // Errors the library can resolve get its own dialog, which needs a live activity. Any other
      // error is shown as a formatted toast.
      if (errorReason.f()) {
         FragmentActivity activity = this.fragment.getActivity();
         if (activity != null) {
            errorReason.c(activity, 1).show();
         }
      } else {
         String format = this.fragment.getString(R.string.videoPlayer_error);
         Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.videoPlayer_error)");
         String message = String.format(format, errorReason.toString());
         Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public void b(f7.c_2.e_2 provider, f7.c_2 youTubePlayer, boolean restored) {
      Intrinsics.checkNotNullParameter(provider, "arg0");
      Intrinsics.checkNotNullParameter(youTubePlayer, "youTubeP");
      StatsVideoFragment fragment = this.fragment;
      // A restored player, or a view that is already gone, is left as it is so setup does not run
      // twice.
      if (fragment.binding != null && !restored) {
         fragment.player = youTubePlayer;
         g7.o_2 playerImpl = (g7.o_2)youTubePlayer;
         try {
            // RemoteException is rethrown unchecked because the player runs through a remote
            // binder.
            playerImpl.b.V(false);
         } catch (RemoteException e) {
            throw new n5.r7_2(e);
         }

         f7.c_2 player = fragment.player;
         if (player != null) {
            ((g7.o_2)player).d(fragment.currentVideoId);
         }

         player = fragment.player;
         if (player != null) {
            PlaybackCallbacks playbackCallbacks = new PlaybackCallbacks(fragment);
            g7.o_2 impl = (g7.o_2)player;
            try {
               impl.b.n1(new g7.m_2(impl, playbackCallbacks));
            } catch (RemoteException e) {
               throw new n5.r7_2(e);
            }
         }

         player = fragment.player;
         if (player != null) {
            PlayerStateCallbacks stateCallbacks = new PlayerStateCallbacks(fragment);
            g7.o_2 impl = (g7.o_2)player;
            try {
               impl.b.O(new g7.n_2(impl, stateCallbacks));
            } catch (RemoteException e) {
               throw new n5.r7_2(e);
            }
         }
      }

   }
}
