/*
 * A gold top-up panel made of a three-column product grid and a top-up button. Selection events
 * from the grid go to a TopUpGoldBinder built around this view. Tapping the button reads the
 * adapter's selected position and hands that product to the listener set through
 * setMToPayClickListener. Until a listener is set, or while no item sits at that position, the tap
 * does nothing.
 */
package com.belratro.xcommunity.ui.widget;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feeds.ProductAdapter;
import app.ui.TopUpGoldBinder;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.bean.GoldProductBean;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * 充值金币
 */
public final class TopUpGoldView extends LinearLayout implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0;


    public RecyclerView mRecyclerView;

    public TextView mTvTopup;

    /**
     * The adapter is created with the field, so initView can attach it to the grid right away.
     */
    public final ProductAdapter mAdapter = new ProductAdapter();


    /**
     * The listener stays null until setMToPayClickListener runs, and onClick tests it before going
     * through the throwing getter.
     */
    public Function1<? super GoldProductBean, Unit> mToPayClickListener;


    public TopUpGoldView( Context context,
                          AttributeSet attrs,
                          int defStyleAttr ) {
        super( context,
            attrs,
            defStyleAttr );
        initView( context );
    }

    public TopUpGoldView( Context context,
                          AttributeSet attrs ) {
        super( context,
            attrs );
        initView( context );
    }

    public TopUpGoldView( Context context ) {
        super( context );
        initView( context );
    }


    @SuppressLint( "CutPasteId" )
    public final void initView( Context context ) {
        // With attachToRoot true, inflate returns this view as the root, so the lookups below
        // search the inflated children.
        View
            inflater = LayoutInflater.from( context )
            .inflate( 2131427617, this, true );
        mRecyclerView = inflater.findViewById( R.id.recyclerView );
        mTvTopup = inflater.findViewById( R.id.tv_topup );
        mTvTopup.setOnClickListener( this );
        mRecyclerView.setLayoutManager( new GridLayoutManager( context, 3 ) );
        mRecyclerView.setAdapter( mAdapter );
        TopUpGoldBinder goldBinder = new TopUpGoldBinder( this );
        // The adapter reports item selection to this binder, which holds a reference back to this
        // view.
        mAdapter.itemSelectListener = goldBinder;
    }


    @Override
    public void onClick( View v ) {
        // The id stays null for a null view, so no branch runs.
        Integer id = null;
        if ( v != null ) {
            id = v.getId();
        }
        if ( id != null && id == R.id.tv_topup ) {
            if ( mToPayClickListener != null ) {
                int position = mAdapter.selectedPosition;
                // A null item at the selected position skips the call, so no product reaches the
                // listener.
                Object item = mAdapter.getItem( position );
                if ( item != null ) {
                    // The cast assumes the adapter holds GoldProductBean items; any other type
                    // throws ClassCastException.
                    getMToPayClickListener().invoke(
                        ( GoldProductBean ) item );
                }
            }
        }
    }


    public final Function1<GoldProductBean, Unit> getMToPayClickListener() {
        Function1<? super GoldProductBean, Unit> listener =
            this.mToPayClickListener;
        if ( listener == null ) {
            // This call itself throws UninitializedPropertyAccessException, so the throw null
            // below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException( "mToPayClickListener" );
            throw null;
        }
        return ( Function1<GoldProductBean, Unit> ) listener;
    }


    public final void setMToPayClickListener( Function1<? super GoldProductBean, Unit> listener ) {
        // A null listener is rejected with an exception before the field is written.
        Intrinsics.checkNotNullParameter( listener,
            "<set-?>" );
        this.mToPayClickListener = listener;
    }
}
