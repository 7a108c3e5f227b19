/*
 * Declares Retrofit endpoints as suspend functions for login, validation setup and user updates.
 * Each is a POST that sends its parameters as URL-encoded form fields and has its response body
 * converted to the declared return type.
 */
package app.network

import com.google.gson.JsonObject
import com.brinetia.hex.model.models.LoginResponse
import com.brinetia.hex.model.models.UserResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {

    @FormUrlEncoded
    @POST("auth/login")
    suspend fun login(
        @Field("huid") hostUserId: String,
        @Field("did") did: String
    ): LoginResponse

    @FormUrlEncoded
    @POST("validation/initialization")
    suspend fun fetchValidationInit(
        @Field("huid") hostUserId: String
    ): JsonObject

    @FormUrlEncoded
    @POST("user/incrementmilestone")
    suspend fun incrementMilestone(
        @Field("huid") hostUserId: String
    ): UserResponse

    @FormUrlEncoded
    @POST("user/addunits")
    suspend fun addUnits(
        @Field("huid") hostUserId: String
    ): UserResponse

    /**
     * Unlike the other endpoints, this sends only the time value and no huid field.
     */
    @FormUrlEncoded
    @POST("user/addtime")
    suspend fun addTime(
        @Field("time") time: Long
    ): UserResponse
}
