package com.brinetia.hex.model.models

/** Answer of the user/ calls: the updated user. */
class UserResponse(val user: User)
