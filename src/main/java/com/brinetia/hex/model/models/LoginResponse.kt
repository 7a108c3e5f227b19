package com.brinetia.hex.model.models

import com.google.gson.JsonObject

/** Answer of auth/login: the user and the feature flags (name to {is_enabled, params, tseg_name}). */
class LoginResponse(val user: User, val features: JsonObject?)
