/*
 * Declares the views and the click variable of layout_drawing_board_control_layout, along with the
 * static factories that build its binding. A subclass constructor sets the eight view fields once.
 * mClick holds the ControlLayout.ProxyClick that click handlers read at click time, and setClick
 * is abstract so the subclass can flag the change and request a rebind. The inflate and bind
 * overloads resolve to inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.ControlLayout;
import com.lanlatra.barcode4.widget.SwitchBtn;

public abstract class LayoutDrawingBoardControlLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexAlignFirstLine;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexAlignSecondLine;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexLayer;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView ivTranslateBottom;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView ivTranslateLeft;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView ivTranslateRight;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView ivTranslateTop;
    @NonNull
    public final SwitchBtn switchMirrorImage;
    @Bindable
    protected ControlLayout.ProxyClick mClick;

    /**
     * The eight views arrive already cast by the subclass, in this parameter order; swapping two
     * of the same type here would silently cross the fields.
     */
    protected LayoutDrawingBoardControlLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.flexbox.FlexboxLayout flexAlignFirstLine
        , com.google.android.flexbox.FlexboxLayout flexAlignSecondLine
        , com.google.android.flexbox.FlexboxLayout flexLayer
        , com.hjq.shape.view.ShapeImageView ivTranslateBottom
        , com.hjq.shape.view.ShapeImageView ivTranslateLeft
        , com.hjq.shape.view.ShapeImageView ivTranslateRight
        , com.hjq.shape.view.ShapeImageView ivTranslateTop
        , SwitchBtn switchMirrorImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexAlignFirstLine = flexAlignFirstLine;
        this.flexAlignSecondLine = flexAlignSecondLine;
        this.flexLayer = flexLayer;
        this.ivTranslateBottom = ivTranslateBottom;
        this.ivTranslateLeft = ivTranslateLeft;
        this.ivTranslateRight = ivTranslateRight;
        this.ivTranslateTop = ivTranslateTop;
        this.switchMirrorImage = switchMirrorImage;
    }

    /**
     * Implementations must store click in mClick; the subclass also sets a dirty bit and notifies
     * property listeners.
     */
    public abstract void setClick(@Nullable ControlLayout.ProxyClick click);
    @Nullable
    public ControlLayout.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return androidx.databinding.ViewDataBinding.<LayoutDrawingBoardControlLayoutBinding>inflateInternal(inflater, R.layout.layout_drawing_board_control_layout, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return a detached root with no parent layout params.
        return androidx.databinding.ViewDataBinding.<LayoutDrawingBoardControlLayoutBinding>inflateInternal(inflater, R.layout.layout_drawing_board_control_layout, null, false, component);
    }

    public static LayoutDrawingBoardControlLayoutBinding bind(@NonNull View view) {
        // Uses the default component for any binding adapters.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutDrawingBoardControlLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the mapper builds for view before the cast.
        return (LayoutDrawingBoardControlLayoutBinding)bind(component, view, R.layout.layout_drawing_board_control_layout);
    }
}
