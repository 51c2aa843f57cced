package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.databinding:viewbinding's ViewBinding (served by Google's Maven only, not by Maven Central):
 * the one member the hand-held binding classes implement.
 */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
