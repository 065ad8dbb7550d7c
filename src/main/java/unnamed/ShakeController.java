/*
 * Responds to a shake of the given shake view when the view is not locked. A shake opens the
 * result panel if it is hidden. If the panel is showing, the shake plays the animation on the
 * panel matching the view's shake type and closes the panel. Either way the hint is hidden and a
 * sound plays, scaled by the current volume of stream 3.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CShakeView;

public class ShakeController
{
    public final CShakeView view;
    
    public ShakeController(CShakeView view) {
        this.view = view;
    }

    public void shake() {
        if (CShakeView.isLocked(view) == false) {
            if (CShakeView.getResultPanel(view).getVisibility() == View.GONE) {
                this.view.openResultPanel();
            } else {
                // Types other than 11, 12, 18 and 19 skip the animation but still close the panel.
                switch (CShakeView.getShakeType(this.view)) {
                    case 11:
                        CShakeView.getPanelForType11(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                        break;
                    case 12:
                        CShakeView.getPanelForType12(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                        break;
                    case 18:
                        CShakeView.getPanelForType18(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                        break;
                    case 19:
                        CShakeView.getPanelForType19(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                        break;
                }
                this.view.closeResultPanel();
            }
            CShakeView.getHintView(this.view).setVisibility(View.INVISIBLE);
            SoundPlayer soundplayer = CShakeView.getSoundPlayer(this.view);
            // The volume is a ratio of current to maximum: 6 of 15 gives 0.4, which is used for
            // both the left and right channels.
            float f = (float) soundplayer.audioManager.getStreamVolume(3) / (float) soundplayer.audioManager.getStreamMaxVolume(3);
            // SoundPool.play arguments: priority 1, loop 0 so the sound plays once, and rate 1.0
            // for normal speed.
            soundplayer.soundPool.play(((Integer) soundplayer.soundIds.get(1)).intValue(), f, f,
                        1, 0, 1.0F);

        }
    }

}
