/*
 * Runs a countdown on the send-code button. The button is disabled before the background loop
 * starts, relabeled each second with the remaining count, and re-enabled with its send text when
 * the loop ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopLoginView;

public final class PhoneCodeCountdownTask extends AsyncTask {
  private WeShopLoginView loginView;

  PhoneCodeCountdownTask(WeShopLoginView view) {
    this.loginView = view;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    // Raw AsyncTask: the caller passes an Integer[], which arrives here as that same array, so the
    // cast holds.
    return countDown((Integer[]) params);
  }

  @Override
  protected final void onPostExecute(Object result) {
    WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.loginView).setText(R.string.weshop_validate_code_send);
  }

  @Override
  protected final void onProgressUpdate(Object[] values) {
    Integer[] t = (Integer[]) values;
    WeShopLoginView.getSendCodeButton(this.loginView).setText(WeShopLoginView.getActivity(this.loginView).getString(R.string.weshop_validate_countdown).replace("#", String.valueOf(t[0])));
  }

  @Override
  protected final void onPreExecute() {
    WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(false);
  }

  private Void countDown(Integer... times) {
    int count = times[0];

    // Counts from the start value down to 0 inclusive, so a start of 60 publishes 61 values about
    // one second apart.
    while (count >= 0) {
      publishProgress(new Integer[] {count});

      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        // An interrupt only cuts that one wait short; the countdown still goes on.
        e.printStackTrace();
      }

      count--;
    }

    return null;
  }
}
