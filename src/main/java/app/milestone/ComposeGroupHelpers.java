/*
 * Runs block with identity, the composer and index, then opens two nested replaceable groups keyed
 * by $composer2 and updater, which the caller must close afterwards.
 */
package app.milestone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public abstract class ComposeGroupHelpers {
    public static final void invokeWithGroups(int index, Function3 block, SkippableUpdater identity, Composer $composer, int $composer2, int updater) {
        block.invoke(identity, $composer, index);
        $composer.startReplaceableGroup($composer2);
        $composer.startReplaceableGroup(updater);
    }
}
