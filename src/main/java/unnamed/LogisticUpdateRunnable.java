/*
 * Applies a fetched logistic result on the UI thread. On success it gives each entry a date label,
 * hands the list to the adapter, and shows the time since the last entry as days and hours. The
 * view's lastYear, lastMonth and lastDay hold the day of the latest header between loop steps, and
 * are then overwritten with today's date. On failure it posts LogisticEmptyPoster.
 */
package unnamed;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticUpdateRunnable implements Runnable {
  final LogisticLoadTask task;

  final LogisticResult result;

  LogisticUpdateRunnable(LogisticLoadTask task, LogisticResult result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {

    if (this.result.status.success) {

      // 为日期不同的物流内容添加日期标题
      for (int i = 0; i < this.result.info.entries.size(); i++) {
        try {

          LogisticEntry entry = (LogisticEntry) this.result.info.entries.get(i);

          // A parse failure jumps to the catch below; that entry's label stays as it was, and the
          // loop moves on to the next entry.
          Date newDate = WeShopLogisticView.getDateFormat(this.task.owner.logisticView).parse(entry.time);

          // 第一项总是有标题
          if (i == 0) {
            WeShopLogisticView.setLastYear(this.task.owner.logisticView, newDate.getYear());
            WeShopLogisticView.setLastMonth(this.task.owner.logisticView, newDate.getMonth());
            WeShopLogisticView.setLastDay(this.task.owner.logisticView, newDate.getDate());

            // Takes the text from after the first dash up to the first space, so a value laid out
            // as year-month-day then time yields month-day.
            entry.dateLabel = entry.time.substring(entry.time.indexOf("-") + 1, entry.time.indexOf(" "));

          } else {
            // 年月日都相同则不显示
            if (WeShopLogisticView.getLastYear(this.task.owner.logisticView) == newDate.getYear() && WeShopLogisticView.getLastMonth(this.task.owner.logisticView) == newDate.getMonth()
                && WeShopLogisticView.getLastDay(this.task.owner.logisticView) == newDate.getDate()) {
              // The entry is on the same calendar day as the last header, so the adapter will hide
              // this row's label.
              entry.dateLabel = "";
            } else {
              // 与前一项相比日期不同则添加日期标题
              WeShopLogisticView.setLastYear(this.task.owner.logisticView, newDate.getYear());
              WeShopLogisticView.setLastMonth(this.task.owner.logisticView, newDate.getMonth());
              WeShopLogisticView.setLastDay(this.task.owner.logisticView, newDate.getDate());

              entry.dateLabel = entry.time.substring(entry.time.indexOf("-") + 1, entry.time.indexOf(" "));
            }

            // Only entries after the first reach this check, so only they can be relabeled as
            // today or yesterday; a blank label stays blank.
            if (!entry.dateLabel.equals("")) {
              Date now = new Date();
              // 年月日都等于当前时期则显示为今天
              if (newDate.getYear() == now.getYear() && newDate.getMonth() == now.getMonth() && newDate.getDate() == now.getDate()) {
                entry.dateLabel = WeShopLogisticView.getActivity(this.task.owner.logisticView).getString(R.string.weshop_logistic_today);
              }

              // 年月日都等于当前时期的前一天则显示为昨天
              CalendarDate nowCalendarDate = new CalendarDate(newDate);
              // If the entry's date, moved on with addDays(1), equals today, the entry is from
              // yesterday.
              nowCalendarDate.addDays(1);

              if (nowCalendarDate.getYear() == now.getYear() && nowCalendarDate.getMonth() == now.getMonth() && nowCalendarDate.getDay() == now.getDate()) {
                entry.dateLabel = WeShopLogisticView.getActivity(this.task.owner.logisticView).getString(R.string.weshop_logistic_yesterday);
              }
            }
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }

      // 更新列表
      WeShopLogisticView.getLogisticAdapter(this.task.owner.logisticView).setEntries(this.result.info.entries);
      // setEntries only swaps the list, so this call makes the list view redraw with the new
      // labels.
      WeShopLogisticView.getLogisticAdapter(this.task.owner.logisticView).notifyDataSetChanged();

      // 计算总物流时间
      try {
        if (this.result.info.entries.size() > 0) {
          Date now = new Date();
          WeShopLogisticView.setLastYear(this.task.owner.logisticView, now.getYear());
          WeShopLogisticView.setLastMonth(this.task.owner.logisticView, now.getMonth());
          WeShopLogisticView.setLastDay(this.task.owner.logisticView, now.getDate());

          // The last entry in the list is the start point of the elapsed time.
          Date date = WeShopLogisticView.getDateFormat(this.task.owner.logisticView).parse(((LogisticEntry) this.result.info.entries.get(this.result.info.entries.size() - 1)).time);
          long days = (now.getTime() - date.getTime()) / 1000 / 24 / 60 / 60;
          // Gives the whole hours left after full days. For 50 hours elapsed, days is 2 and hours
          // is 50 - 48 = 2. Integer division drops the minutes.
          long hours = ((now.getTime() - date.getTime()) / 1000 / 60 / 60 - 24 * days);

          // The string resource has # for the days and * for the hours.
          WeShopLogisticView.getTotalTimeText(this.task.owner.logisticView)
              .setText(WeShopLogisticView.getActivity(this.task.owner.logisticView).getString(R.string.weshop_logistic_process_time).replace("#", String.valueOf(days))
                  .replace("*", String.valueOf(hours)));
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      // This runnable already runs on the same handler, so the alert is queued and appears after
      // the current run ends.
      WeShopLogisticView.getUiHandler(this.task.owner.logisticView).post(new LogisticEmptyPoster(this));
    }
  }
}
