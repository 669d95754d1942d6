/*
 * Radio button that can tint itself from theme colors. The constructor wraps the context in a
 * theme overlay, applies an explicit button tint if the attributes set one, and records whether
 * theme colors are wanted. On attach, or when setUseMaterialThemeColors(true) is called, it builds
 * a four-state tint from the surface, on-surface and activated colors, caching it after the first
 * build.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

import com.oblelia.canliskor.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;



import com.google.android.material.internal.ThemeEnforcement;

public final class MaterialRadioButton extends AppCompatRadioButton {
    public static final int[][] STATE_LISTS;
    @Nullable
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    static {
        // The state sets are enabled+checked, enabled+unchecked, disabled+checked and
        // disabled+unchecked, in the same order as the colors built below. A negated attribute
        // means that state must be absent.
        STATE_LISTS = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The theme overlay is applied before super, so getContext() afterwards returns the themed
        // context used to read attributes and colors.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        Context themedContext = this.getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 of the styleable array, when present, supplies an explicit button tint; index 1
        // is the theme-colors flag, which defaults to false.
        if(attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused afterwards, so it reflects the theme colors read at that
        // moment.
        if(this.materialTintList == null) {
            int activated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each color lays a theme color over the surface at an alpha: activated at full
            // strength for enabled+checked, on-surface at 0.54 for enabled+unchecked, and
            // on-surface at 0.38 for both disabled states.
            this.materialTintList = new ColorStateList(MaterialRadioButton.STATE_LISTS, new int[]{MaterialColors.layer(surface, activated, 1.0f), MaterialColors.layer(surface, onSurface, 0.54f), MaterialColors.layer(surface, onSurface, 0.38f), MaterialColors.layer(surface, onSurface, 0.38f)});
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are applied on attach only if no tint is already set, so a tint from
        // attributes or set in code takes precedence.
        if(this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also drops a tint that came from attributes.
        CompoundButtonCompat.setButtonTintList(this, (useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null));
    }
}
