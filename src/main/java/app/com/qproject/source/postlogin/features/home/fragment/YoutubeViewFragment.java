/*
 * Plays one YouTube video whose watch link arrives in the fragment's "payload" argument. The
 * player view is tied to the fragment's lifecycle. When the player reports ready, the video id is
 * cut from the link and playback starts from zero. On resume the fragment records the current
 * master fragment and hides the home activity's bottom menu.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubeViewFragment extends Fragment {
    private View mParentView;
    private MasterFragment masterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.youtube_view_fragment, container, false);
        initUiComponents();



        return mParentView;
    }
        private void initUiComponents() {
        YouTubePlayerView youTubePlayerView = mParentView.findViewById(R.id.youtube_player_view);
        // The fragment must be created with arguments that hold a payload string; getArguments()
        // is read without a null check.
        String utubelink=getArguments().getString("payload");
        // Observing the fragment's lifecycle lets the player view follow the fragment's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Strip the watch URL prefix (escaped or plain) to get the video id
                String videoId ="";
                videoId=utubelink.replace("https:\\/\\/www.youtube.com\\/watch?v=","");
                videoId =videoId.replace("https://www.youtube.com/watch?v=","");
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The host must be a QupHomeActivity; any other activity makes this cast throw.
        masterFragment = ((QupHomeActivity)getActivity()).getCurrentFragment();
        ((QupHomeActivity)getActivity()).hideBottomMenu();
    }

}
