/*
 * Abstract binding exposing the six digit inputs of the include_widget_otp layout;
 * OtpFieldsBinding supplies them from its mapped slots.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import org.belbezo.evc.android.dev.R;

public abstract class WidgetOtpBinding extends ViewDataBinding {

    public final TextInputEditText digit1;
    public final TextInputEditText digit2;
    public final TextInputEditText digit3;
    public final TextInputEditText digit4;
    public final TextInputEditText digit5;
    public final TextInputEditText digit6;

    /**
     * Inflates the layout with the default binding component and casts the result, so it works
     * only when that layout yields a WidgetOtpBinding subclass; attachToRoot has the usual
     * LayoutInflater meaning.
     */
    public static WidgetOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (WidgetOtpBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.include_widget_otp, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Stores the inputs in the order given, first field to sixth.
     */
    public WidgetOtpBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText digit1, TextInputEditText digit2, TextInputEditText digit3, TextInputEditText digit4, TextInputEditText digit5, TextInputEditText digit6) {
        super(bindingComponent, root, localFieldCount);
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digit6 = digit6;
    }
}
