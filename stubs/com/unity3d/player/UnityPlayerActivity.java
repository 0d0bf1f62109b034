// Stand-in for the Unity engine's activity, which is not rebuilt here: the Android activity that the game runs in.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
