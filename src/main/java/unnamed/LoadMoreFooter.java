/*
 * Footer view for an XListView that shows the load-more state. The constructor inflates
 * load_more_footer at full width and keeps its content, progress and hint views. setState switches
 * the progress view and hint text, the margin methods move the content through its bottom margin,
 * and hide and show collapse the content to zero height or give back its natural height.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.XListView;
import cn.ralrotra.client91940.R;

public final class LoadMoreFooter
  extends LinearLayout
{
  private Context context;
  private TextView hintText;
  private View loadingView;
  private View progressView;
  
  /**
   * The XListView argument is not kept; only the context is used, to inflate the layout.
   */
  public LoadMoreFooter(XListView paramXListView, Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.load_more_footer, null);
    addView(localLinearLayout);
    localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.loadingView = localLinearLayout.findViewById(R.id.load_more_content);
    this.progressView = localLinearLayout.findViewById(R.id.load_more_progress);
    this.hintText = ((TextView)localLinearLayout.findViewById(R.id.load_more_hint));
  }
  
  public final void setState(int paramInt)
  {
    // Both views are hidden first, so each state below only turns on what it needs.
    this.hintText.setVisibility(View.INVISIBLE);
    this.progressView.setVisibility(View.INVISIBLE);
    // States: 1 shows the ready text, 2 shows the progress view and the hint with whatever text it
    // already has, 0 removes both, and any other value shows the normal text.
    if (paramInt == 1)
    {
      this.hintText.setVisibility(View.VISIBLE);
      this.hintText.setText(R.string.load_more_ready);
      return;
    }
    if (paramInt == 2)
    {
      this.progressView.setVisibility(View.VISIBLE);
      this.hintText.setVisibility(View.VISIBLE);
      return;
    }
    if (paramInt == 0)
    {
      // GONE, unlike INVISIBLE, also gives up the space the views take.
      this.hintText.setVisibility(View.GONE);
      this.progressView.setVisibility(View.GONE);
      return;
    }
    this.hintText.setVisibility(View.VISIBLE);
    this.hintText.setText(R.string.load_more_normal);
  }
  
  public final void setBottomMargin(int paramInt)
  {
    // Negative values are ignored, so this method never sets a margin below zero.
    if (paramInt >= 0)
    {
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.loadingView.getLayoutParams();
      localLayoutParams.bottomMargin = paramInt;
      this.loadingView.setLayoutParams(localLayoutParams);
    }
  }
  
  public final int getBottomMargin()
  {
    return ((LinearLayout.LayoutParams)this.loadingView.getLayoutParams()).bottomMargin;
  }
  
  public final void hide()
  {
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.loadingView.getLayoutParams();
    // Height 0 collapses the content while the footer itself stays in the list.
    localLayoutParams.height = 0;
    this.loadingView.setLayoutParams(localLayoutParams);
  }
  
  public final void show()
  {
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.loadingView.getLayoutParams();
    // -2 is LayoutParams.WRAP_CONTENT, so the content takes its natural height again.
    localLayoutParams.height = -2;
    this.loadingView.setLayoutParams(localLayoutParams);
  }
}
