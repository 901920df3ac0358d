// Written as Android's view-binding generator writes it for activity_publish_audio_track.xml.
package com.valletro.aphrodite.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import com.valletro.aphrodite.R;

/**
 * Holds the inflated root of activity_publish_audio_track and its scLocation switch.
 */
public final class ActivityPublishAudioTrackBinding {
  private final LinearLayout rootView;

  public final Switch scLocation;

  private ActivityPublishAudioTrackBinding(LinearLayout rootView, Switch scLocation) {
    this.rootView = rootView;
    this.scLocation = scLocation;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPublishAudioTrackBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout attributes aren't resolved here; the caller
    // attaches the root, for example through setContentView.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_publish_audio_track, null, false);
    // If the layout has no view with this id, scLocation is null.
    return new ActivityPublishAudioTrackBinding(root, root.findViewById(R.id.scLocation));
  }
}
