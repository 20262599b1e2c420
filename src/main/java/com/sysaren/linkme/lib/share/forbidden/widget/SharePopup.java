/*
 * A popup that shows share targets in a grid and reports the tapped ShareItem to a listener. The
 * layout is inflated in onCreatePopupView into popupView, and setupViews, run after the superclass
 * constructor, wires the cancel button, the adapter and the item clicks only if popupView already
 * exists by then. Callers fill the grid with addShareItems and receive taps through
 * setItemClickListener. Each item's icon comes from getShareIconRes, which maps its iconId to a
 * drawable.
 */
package com.sysaren.linkme.lib.share.forbidden.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.sysaren.linkme.lib.share.R;
import com.sysaren.linkme.lib.share.entity.ShareItem;
import com.sysaren.linkme.lib.widget.adapter.BaseAdapterHelper;
import com.sysaren.linkme.lib.widget.adapter.QuickAdapter;
import com.sysaren.linkme.lib.widget.basePopup.BasePopupWindow;

import java.util.ArrayList;

public class SharePopup extends BasePopupWindow {
  public SharePopup(Activity context) {
    super(context);
    setupViews();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  private OnItemClickListener itemClickListener;

  private QuickAdapter<ShareItem> shareAdapter;

  /**
   * Items are appended to what is already there, so calling this twice shows duplicates; nothing
   * is added if setupViews never built the adapter.
   */
  public void addShareItems(ArrayList<ShareItem> shareItems) {
    if (shareAdapter != null) {
      shareAdapter.addAll(shareItems);
      shareAdapter.notifyDataSetChanged();
    }
  }

  private void setupViews() {
    if (popupView != null) {
      popupView.findViewById(R.id.share_pop_cancel).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });

      GridView gvShare = popupView.findViewById(R.id.gv_share);

      shareAdapter = new QuickAdapter<ShareItem>(getContext(), R.layout.item_grid_share) {
        @Override
        protected void convert(BaseAdapterHelper helper, Object item) {
          // The adapter passes items as Object, so the cast relies on the adapter holding only
          // ShareItem values.
          bindShareItem(helper, (ShareItem) item);
        }

        protected void bindShareItem(BaseAdapterHelper helper, ShareItem item) {
          ((ImageView) helper.getView(R.id.iv_item_share_grid)).setImageResource(getShareIconRes(item.iconId));
          helper.setText(R.id.tv_item_share_grid, item.title);
        }
      };


      gvShare.setAdapter(shareAdapter);
      gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Taps are ignored until a listener has been set.
          if (itemClickListener != null && shareAdapter != null) {
            ShareItem shareItem = shareAdapter.getItem(position);
            itemClickListener.onItemClick(shareItem);
          }
        }
      });
    }
  }

  // 按分享目标的 iconId 取图标资源
  private int getShareIconRes(int iconId) {
    // An iconId outside these cases falls back to ic_launcher.
    switch (iconId) {
      case ShareItem.WX:
        return R.drawable.share_icon_wx;
      case ShareItem.WXPYQ:
        return R.drawable.share_icon_wxpyq;
      case ShareItem.TXT:
        return R.drawable.share_icon_txt;
      case ShareItem.PYQ:
        return R.drawable.share_icon_txtpyq;
      case ShareItem.QQ:
        return R.drawable.share_icon_qq;
      case ShareItem.QQZONE:
        return R.drawable.share_icon_qzone;
      case ShareItem.SINA:
        return R.drawable.share_icon_sinawb;
    }
    return R.drawable.ic_launcher;
  }

  @Override
  public View onCreatePopupView() {
    popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_share_layout, null);
    return popupView;
  }

  /**
   * This field has no initializer, so a value assigned by onCreatePopupView during the superclass
   * constructor is not reset when this class's own fields are initialized.
   */
  private View popupView;

  @Override
  public View initAnimaView() {
    // The show animation moves only the content panel, and popupView must already be inflated or
    // this call fails.
    return popupView.findViewById(R.id.share_content_pannel);
  }

  @Override
  protected Animation initShowAnimation() {
    return getTranslateAnimation(500, 0, 300);
  }

  public interface OnItemClickListener {
    void onItemClick(ShareItem shareItem);
  }

  @Override
  public View getClickToDismissView() {
    return null;
  }
}
