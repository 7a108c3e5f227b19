package app.ui.drawable;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.milestone.ComposeGroupHelpers;
import app.milestone.ComposeNodeHelpers;
import app.theme.style.BrandColors;

public abstract class CircledNumberKt {
    /**
     * Bits of $default mark arguments left to defaults: 1 number, 2 modifier, 4 containerColor, 8
     * titleStyle, 16 asFilledContent. $changed carries per-argument change state in 3-bit slots,
     * which dirtyFlags fills in where the caller left them unknown.
     */
    public static final void CircledNumber(int number, Modifier modifier, long containerColor, TextStyle titleStyle, boolean asFilledContent, Composer $composer, int $changed, int $default) {
        Composer composer = $composer.startRestartGroup(-131956930);
        int $dirty = $changed;
        // A defaulted number, or one already known in $changed, is not compared again; otherwise
        // it is marked changed (4) or unchanged (2).
        int dirtyFlags = $dirty | ((($default & 1) != 0 ? 6 | $dirty : ($changed & 14) == 0 ? $dirty | (composer.changed(number) ? 4 : 2) : $dirty));
        if (($default & 2) != 0) {
            dirtyFlags |= 48;
        } else if (($changed & 112) == 0) {
            dirtyFlags |= composer.changed(modifier) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            // A defaulted colour or style is marked unchanged here, because its actual value is
            // only read from the theme further down.
            dirtyFlags |= (($default & 4) != 0 || !composer.changed(containerColor)) ? 128 : 256;
        }
        if (($changed & 7168) == 0) {
            dirtyFlags |= (($default & 8) != 0 || !composer.changed(titleStyle)) ? 1024 : 2048;
        }
        if (($default & 16) != 0) {
            dirtyFlags |= 24576;
        } else if (($changed & 57344) == 0) {
            dirtyFlags |= composer.changed(asFilledContent) ? 16384 : 8192;
        }
        // Body runs unless every argument slot reads unchanged and the composer allows skipping;
        // otherwise the previous output is kept.
        if ((46811 & dirtyFlags) != 9362 || !composer.getSkipping()) {
            composer.startDefaults();
            // Defaults are filled only on a fresh call or when the saved defaults are invalid;
            // otherwise the earlier values stand.
            if (($changed & 1) == 0 || composer.getDefaultsInvalid()) {
                if (($default & 2) != 0) {
                    modifier = Modifier.Companion;
                }
                if (($default & 4) != 0) {
                    containerColor = MaterialTheme.INSTANCE.getColors(composer, 8).getPrimary_0d7_KjU();
                    // Clearing the slot bits stops a theme-derived colour from counting as a
                    // caller-stable argument.
                    dirtyFlags &= -897;
                }
                if (($default & 8) != 0) {
                    titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 8).getH5();
                    dirtyFlags &= -7169;
                }
                if (($default & 16) != 0) {
                    asFilledContent = false;
                }
            } else {
                composer.skipToGroupEnd();
                // The same slot bits are cleared on the skip path so dirtyFlags agrees with the
                // fill path.
                if (($default & 4) != 0) {
                    dirtyFlags &= -897;
                }
                if (($default & 8) != 0) {
                    dirtyFlags &= -7169;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-131956930, dirtyFlags, -1, "com.brinetia.ui.view.drawable.CircledNumber (CircledNumber.kt:31)");
            }
            // In filled mode the surface colour replaces containerColor for both the fill and the
            // border, so containerColor then has no effect.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(modifier, asFilledContent ? BrandColors.getSurface() : containerColor, RoundedCornerShapeKt.getCircleShape());
            float borderWidth = 1;
            Modifier borderModifier = BorderKt.border_xT4_qwU(backgroundModifier, Dp.constructor_impl(borderWidth), asFilledContent ? BrandColors.getBackground() : containerColor, RoundedCornerShapeKt.getCircleShape());
            Alignment center = Alignment.Companion.getCenter();
            // The start calls from here to 223 must match the end calls 225 to 231 one for one;
            // adding or removing one breaks the composer's group structure.
            composer.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            Function3 materializer = LayoutKt.materializerOf(borderModifier);
            // The node is tied to the UI applier; any other applier stops composition at this
            // point.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The layout node is created only on first insertion and reused when recomposing.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set_impl(updater, density, ComposeUiNode.Companion.getSetDensity());
            Updater.set_impl(updater, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            ComposeGroupHelpers.materializeContent(0, materializer, ComposeNodeHelpers.updateViewConfiguration(ComposeUiNode.Companion, updater, viewConfiguration, composer, composer),
                    composer, 2058660585, -2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            String text = String.valueOf(number);
            composer.startReplaceableGroup(-610703858);
            long color = asFilledContent ? BrandColors.getSecondary() : MaterialTheme.INSTANCE.getColors(composer, 8).getOnPrimary_0d7_KjU();
            composer.endReplaceableGroup();
            // Shifting by 6 moves titleStyle's slot (bits 9 to 11) into the slot Text expects for
            // its style argument, masked by 458752.
            TextKt.Text_fLXpl1I(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 0, (dirtyFlags << 6) & 458752, 32762);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Saves the original arguments so the scope can rerun this call by itself when it is
            // invalidated.
            endRestartGroup.updateScope(new StyledTextLambda(number, modifier, containerColor, titleStyle, asFilledContent, $changed, $default));
        }
    }
}
