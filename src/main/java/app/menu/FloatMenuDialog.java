package app.menu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imui.R;
import com.yy.imui.databinding.FloatMenuItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.calroria.dialog.MenuItemBinder;

/**
 * Small floating menu of the story chat (ChatPlayActivity's "more" button): a row per item (icon
 * and title) in a borderless window of the given size, placed at the given screen position
 * (top = distance from the top, right = margin from the right edge). A tap reports the item and
 * its index to callback and closes the menu.
 */
public final class FloatMenuDialog extends DialogFragment {
    public List<MenuItem> menuItems = new ArrayList<>();
    public Size size;
    public Rect position;
    public Function2<MenuItem, Integer, Unit> callback;

    public FloatMenuDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.END;
        if (size != null) {
            lp.width = size.getWidth();
            lp.height = size.getHeight();
        }
        if (position != null) {
            lp.x = position.right;
            lp.y = position.top;
        }
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_float_menu, container, false);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        MenuItemBinder binder = new MenuItemBinder(this);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated through data binding: MenuItemBinder finds the row's views by its binding.
                View item = FloatMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
                binder.invoke(holder.itemView, menuItems.get(index), index);
            }

            @Override
            public int getItemCount() {
                return menuItems.size();
            }
        });
        return root;
    }

    /** One entry: icon drawable, the action code the callback switches on, and the title. */
    public static final class MenuItem {
        public final int iconRes;
        public final int action;
        public final String title;

        public MenuItem(int iconRes, int action, String title) {
            this.iconRes = iconRes;
            this.action = action;
            this.title = title;
        }
    }
}
