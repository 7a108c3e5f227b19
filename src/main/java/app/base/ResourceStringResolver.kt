/*
 * The resolver takes the Context as its receiver, and the default simply calls getString with the
 * id.
 */
package app.base

import android.content.Context

typealias ResourceStringResolver = Context.(Int) -> String

internal val defaultStringResolver: ResourceStringResolver = { id -> getString(id) }
