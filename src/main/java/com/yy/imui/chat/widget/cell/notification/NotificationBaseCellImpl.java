/*
 * Base class for notification cells. On the first bindMessage it inflates a shared frame with a
 * width-limited content area and a date stub, asks the subclass for its content view through
 * createView and adds it there, then calls bindItem on every bind. Clicks and long presses on the
 * content area go to overridable hooks, while showText and refresh show or hide a date label that
 * is inflated the first time it is needed.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.MessageActionMenu;
import com.yy.imui.chat.widget.cell.MessageMenuClickHandler;
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell;
import com.yy.imui.message.bean.LMessage;

public abstract class NotificationBaseCellImpl extends MsgBaseCell implements View.OnLongClickListener, View.OnClickListener {

    public final Context context;
    public int messagePosition;
    /**
     * Position and message from the latest bind; the click handlers pass these to the hooks.
     */
    public LMessage message;
    public boolean initialized = false;

    public ViewGroup container;
    public WidthLimitFrameLayout contentLayout;
    public ViewStub dateStub;
    public TextView dateView;

    public NotificationBaseCellImpl(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public void setContentBackgroundColor(int color) {
        // contentLayout exists only after the first bindMessage, so none of these setters may be
        // called before then.
        contentLayout.setBackgroundColor(color);
    }

    @Override
    public void setContentBackgroundResource(int resId) {
        contentLayout.setBackgroundResource(resId);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        contentLayout.setMaxWidth(maxWidth);
    }

    /**
     * The default click does nothing; subclasses override this hook to react to a tap on the
     * content area.
     */
    public void onCellClick(Context context, int position, LMessage message) {

    }

    public boolean onCellLongClick(Context context, int position, LMessage message, MessageActionMenu menu) {
        // The default long press offers only a delete item and shows the menu; returning true
        // consumes the press.
        menu.addDeleteItem();
        menu.show();
        return true;
    }

    @Override
    public final void refresh() {
        // dateView stays null until showText first runs, so calling refresh before any date has
        // been shown does nothing.
        if (dateView != null) {
            dateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showText(String text) {
        if (dateView == null) {
            // The stub is inflated at most once; later calls reuse dateView, which is found by its
            // id inside the container.
            dateStub.inflate();
            dateView = container.findViewById(R.id.text_date);
        }

        dateView.setText(text);
        dateView.setVisibility(VISIBLE);
    }

    @Override
    public final boolean onLongClick(View v) {
        // Only the content area is wired to this listener, and the check also keeps any other view
        // from opening the menu.
        if (v == contentLayout) {
            MessageActionMenu menuBuilder = new MessageActionMenu(context);
            menuBuilder.clickListener = new MessageMenuClickHandler(context, message, menuBuilder);
            return this.onCellLongClick(context, messagePosition, message, menuBuilder);
        }
        return false;
    }

    @Override
    public final void onClick(View v) {
        if (v == contentLayout) {
            this.onCellClick(context, messagePosition, message);
        }

    }

    @Override
    public final void bindMessage(int position, LMessage message) {
        this.messagePosition = position;
        this.message = message;

        // Setup runs once per cell instance; later binds on a recycled cell skip straight to
        // bindItem.
        if (!initialized) {
            removeAllViews();
            container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cell_chat_base_notification, this, false);
            addView(container);

            contentLayout = findViewById(R.id.layout_container);
            contentLayout.setOnClickListener(this);
            contentLayout.setOnLongClickListener(this);
            dateStub = findViewById(R.id.stub_date);

            //指定cell占比
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            // Caps the content at 80% of the screen width, for example 864 pixels on a 1080-pixel
            // screen; subclasses that call setMaxWidth inside createView replace this cap.
            contentLayout.setMaxWidth((int) (screenWidth * 0.8));
            ViewGroup root = contentLayout;
            // createView runs after contentLayout exists, so subclasses may call setMaxWidth and
            // the background setters from within it.
            View customView = createView(context, root);

            root.addView(customView);
            initialized = true;
        }
        // Runs on every bind, including the first, once the content view is in place.
        bindItem(position, message);
    }
}
