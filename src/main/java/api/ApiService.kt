/*
 * Declares the backend endpoints as a Retrofit interface; Retrofit builds the implementation at
 * runtime, turns each annotation into an HTTP request against the base URL set where the instance
 * is created, and converts @Body arguments and replies through the converter configured there.
 * Paths have no leading slash, so they resolve under the base URL's path. The return type sets the
 * error style: a suspend method returning a model throws HttpException on a non-2xx status,
 * Response<T> returns the status and error body without throwing, and Call<T> sends nothing until
 * executed or enqueued. Every method but one uses POST, even for reads, and the interface holds no
 * state.
 */
package api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.AllergensURLResponse
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerConsentRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Interface for API requests
 */
interface ApiService {

    @POST("api/auth/v3/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppToken(@Body data: DirectWebToAppLoginRequest): LoginResponse

    @POST("api/store/v4/{storeId}")
    suspend fun getStoreInformation(@Path(value = "storeId", encoded = true) storeId: String, @Body request: StoreRequest): StoreInformation

    @POST("api/user/v1/getEmailStatus")
    suspend fun getEmailStatus(): EmailStatusResponse

    @POST("api/voucher/v3/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): AddVoucherResponse

    /**
     * Posts to the bare order collection path, trailing slash included, with the same
     * ListOrdersRequest that listInactiveOrders takes, but parses the reply as a monthly-grouped
     * result.
     */
    @POST("api/order/v6/")
    suspend fun listMonthlyOrders(@Body request: ListOrdersRequest): OrderListMonthlyResult

    @POST("api/item/v7/{itemId}/setFavorite")
    suspend fun setItemFavorite(@Path(value = "itemId", encoded = true) itemId: String, @Body data: SetFavoriteRequest): ResponseBody

    /**
     * Returns a Call instead of suspending, so no request goes out until execute(), which blocks
     * and must not run on Android's main thread, or enqueue() is called; a Call runs only once,
     * and clone() gives a fresh one.
     */
    @POST("api/location/v1/lookup")
    fun lookupLocation(@Body location: GeoLocation): Call<ReverseLookupResponse>

    @POST("api/manufactureritem/v1/")
    suspend fun listManufacturerItems(@Body data: ManufacturerItemsRequest): ManufacturerItemsResponse

    /**
     * Same endpoint as refreshAuthToken below, exposed as a Call so a refresh can run from code
     * outside a coroutine; execute() reports a non-2xx status in the returned Response rather than
     * throwing.
     */
    @POST("api/auth/v3/token/refresh")
    fun refreshAuthTokenCall(@Body refreshToken: RefreshToken): Call<RefreshTokenResult>

    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(@Path(value = "userId", encoded = true) userId: String, @Body data: ExportUserRequest): ResponseBody

    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun listItemPaymentMethods(@Path(value = "itemId", encoded = true) itemId: String, @Body data: PaymentMethodsRequest): PaymentMethodsResponse

    /**
     * Wrapped in Response so a rejected refresh token comes back as a status code plus errorBody()
     * the caller can check, while body() is null in that case.
     */
    @POST("api/auth/v3/token/refresh")
    suspend fun refreshAuthToken(@Body refreshToken: RefreshToken): Response<RefreshTokenResult>

    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Response<ResponseBody>

    /**
     * payOrder, getPayment and this method all parse the reply into PaymentResponse, so one
     * handler can read the result of any step of a payment.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun authorizePayment(
        @Path(value = "paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): PaymentResponse

    @POST("api/impact/v1/{mobile_user_id}")
    suspend fun getImpact(@Path(value = "mobile_user_id", encoded = true) userId: String): Impact

    /**
     * Adds the static header withoutAuthorization: true to this request; getAppSettings is the
     * only other method that sends it.
     */
    @POST("api/tracking/v1/anonymousEvents")
    @Headers("withoutAuthorization: true")
    suspend fun trackAnonymousEvents(@Body request: ConsentScreenEventRequest): ResponseBody

    @POST("api/order/v6/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path(value = "receiptId", encoded = true) receiptId: String,
        @Body data: OrderConfirmedEmailRequest
    ): ResponseBody

    /**
     * Returns the same UserData type that updateUser sends and parses back, so a fetched object
     * can be changed and posted there.
     */
    @POST("api/user/v1/")
    suspend fun getUserSettingsUser(): UserData

    @POST("api/order/v6/{orderId}/wouldBuyAgain")
    suspend fun markWouldBuyAgain(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest
    ): ResponseBody

    @POST("api/support/v2/uploading/files")
    @Multipart
    suspend fun uploadSupportFiles(@Part imageFile: List<MultipartBody.Part>): SupportPictureUploadResponse

    @POST("api/user/v1/terms/approve")
    suspend fun approveTerms(@Body data: ManufacturerConsentRequest): ResponseBody

    /**
     * The only GET here; because the annotation holds a full URL, Retrofit uses it in place of the
     * base URL, so this call reaches that host whichever environment the base URL points to.
     */
    @GET("https://meta.service.example/env/v1/list.json")
    suspend fun getEnvironmentList(): EnvironmentListResult

    @POST("api/auth/v3/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): LoginResponse

    @POST("api/item/v7/{itemId}/getAllergensUrl")
    suspend fun getAllergensUrl(@Path(value = "itemId", encoded = true) userId: String): AllergensURLResponse

    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(@Path(value = "paymentId", encoded = true) paymentId: String): PaymentResponse

    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(
        @Path(value = "voucherId", encoded = true) voucherId: String,
        @Body request: VoucherDetailRequest
    ): VoucherDetails

    /**
     * The token is placed into the path unencoded, so it must already be URL-safe; Response lets
     * the caller read the outcome from the status code without catching an exception.
     */
    @POST("api/user/v1/confirmEmail/{token}")
    suspend fun confirmEmail(@Path(value = "token", encoded = true) token: String): Response<ResponseBody>

    @POST("api/impact/v1/{USER_ID}/moneySaved")
    suspend fun getMoneySaved(@Path(value = "USER_ID", encoded = true) userId: String): MoneySavedResponse

    @POST("api/user/v1/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): ResponseBody

    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): UserSettings

    @POST("api/paymentMethod/v1/")
    suspend fun listPaymentMethods(@Body data: PaymentMethodsRequest): PaymentMethodsResponse

    /**
     * Unlike the other auth calls, the reply is wrapped in Response, so each call's status can be
     * inspected and a non-2xx reply does not throw.
     */
    @POST("api/auth/v3/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Response<LoginResponse>

    @POST("api/auth/v3/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): LoginResponse

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun chooseConsumerRefund(@Body request: ConsumerRefundChoiceRequest): ResponseBody

    @POST("api/auth/v3/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): EmailAuthenticateResponse

    /**
     * Parses into OrderInfo, a different type from the full OrderResult that getOrder returns for
     * the same order path.
     */
    @POST("api/order/v6/{orderId}/status")
    suspend fun getOrderStatus(@Path(value = "orderId", encoded = true) orderId: String): OrderInfo

    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilterList(
        @Path(value = "voucherId", encoded = true) voucherId: String,
        @Body request: VoucherFilterRequest
    ): VoucherFilterResponse

    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(@Body data: DiscoverSingleBucketRequest): DiscoverSingleBucketResponse

    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listAllBusinessLocations(): StoreLocationListResult

    @POST("api/order/v6/{orderId}")
    suspend fun getOrder(@Path(value = "orderId", encoded = true) orderId: String): OrderResult

    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: SelfOnboardRequest): ResponseBody

    @POST("api/user/v1/emailChangeRequest")
    suspend fun requestEmailChange(@Body new_email: EmailChangeRequest): ResponseBody

    @POST("api/tracking/v1/events")
    suspend fun trackEvents(@Body request: TrackingEventsRequest): ResponseBody

    @POST("api/order/v6/{orderId}/redeem")
    suspend fun redeemOrder(@Path(value = "orderId", encoded = true) orderId: String): RedeemResponse

    @POST("api/support/v2/consumer/")
    suspend fun createConsumerSupportTicket(@Body request: ConsumerSupportRequest): ConsumerSupportResponse

    /**
     * Takes ListActiveOrdersRequest, while listInactiveOrders takes ListOrdersRequest; both parse
     * the reply into OrderListResult.
     */
    @POST("api/order/v6/active")
    suspend fun listActiveOrders(@Body request: ListActiveOrdersRequest): OrderListResult

    /**
     * One of three methods here, with lookupLocation and refreshAuthTokenCall, that return a Call;
     * the caller has to execute or enqueue it for the unlock request to be sent.
     */
    @POST("api/hiddenstore/v2/unlock")
    fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Call<UnlockHiddenStoreResponse>

    @POST("api/item/v7/")
    suspend fun listItems(@Body request: ListItemRequest): ListItemResponse

    @POST("api/app/v1/app_settings")
    @Headers("withoutAuthorization: true")
    suspend fun getAppSettings(): AppSettings

    /**
     * Sends and receives UserItemPreferences, the same type getItemPreferences returns, so an
     * object read there can be modified and posted back here.
     */
    @POST("api/itempreferences/v1/{userId}/update")
    suspend fun updateItemPreferences(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: UserItemPreferences
    ): UserItemPreferences

    @POST("api/order/v6/{orderId}/setAddress")
    suspend fun setOrderAddress(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body userAddress: UserAddress
    ): ResponseBody

    /**
     * Keyed by item id in the path, unlike payOrder, cancelOrder and the other order actions
     * below, which take an order id.
     */
    @POST("api/order/v6/create/{itemId}")
    suspend fun createOrder(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest
    ): CreateOrderResponse

    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): DeleteCardResponse

    @POST("api/itempreferences/v1/{userId}/")
    suspend fun getItemPreferences(@Path(value = "userId", encoded = true) userId: String): UserItemPreferences

    @POST("api/impact/v1/{userId}/dranoNia")
    suspend fun getDranoNia(@Path(value = "userId", encoded = true) userId: String): Co2eSavedResponse

    /**
     * The list arrives as body() only for a 2xx status; on an error body() is null and the details
     * are in errorBody().
     */
    @POST("api/item/v7/{itemId}/getPriceCalculations")
    suspend fun getPriceCalculations(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body request: GetPriceCalculationsRequest
    ): Response<List<PriceCalculation>>

    @POST("api/userfeedback/v1/sendFeedback")
    suspend fun sendUserFeedback(@Body userFeedbackRequest: UserFeedbackRequest): ResponseBody

    @POST("api/auth/v3/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): EmailSignupResponse

    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): RemoveHiddenStoreResponse

    /**
     * The order id goes into the path and CreatePaymentRequest is serialized as the body; a
     * non-2xx status throws HttpException instead of returning a PaymentResponse.
     */
    @POST("api/order/v6/{orderId}/pay")
    suspend fun payOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body createPayment: CreatePaymentRequest
    ): PaymentResponse

    /**
     * cancelOrder and abortOrder post the same CancelOrderRequest body to different actions and
     * parse different response types.
     */
    @POST("api/order/v6/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): CancelOrderResponse

    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getBiometrics(@Path(value = "paymentId", encoded = true) paymentId: String): BiometricsResponse

    /**
     * Returns Response<ResponseBody>, so the status of the rating is read directly and a failure
     * does not throw.
     */
    @POST("api/order/v6/{orderId}/rate")
    suspend fun rateOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): Response<ResponseBody>

    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): SearchLocationResponse

    @POST("api/order/v6/inactive")
    suspend fun listInactiveOrders(@Body request: ListOrdersRequest): OrderListResult

    @POST("api/auth/v3/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): LoginResponse

    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(@Body data: DiscoverAllBucketsRequest): DiscoverAllBucketsResponse

    @POST("api/item/v7/{itemId}")
    suspend fun getItem(@Path(value = "itemId", encoded = true) itemId: String, @Body request: ItemRequest): Item

    @POST("api/user/v1/update")
    suspend fun updateUser(@Body data: UserData): UserData

    /**
     * Unit return: any reply body is discarded, while a non-2xx status still throws HttpException.
     */
    @POST("api/auth/v3/logout")
    suspend fun logout()

    /**
     * userId is placed into the path unencoded, as in exportUserData, and DeleteUserRequest is
     * sent as the body.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: DeleteUserRequest
    ): ResponseBody

    @POST("api/order/v6/{orderId}/release")
    suspend fun releaseOrder(@Path(value = "orderId", encoded = true) orderId: String): ResponseBody

    @POST("api/order/v6/{orderId}/markNotCollected")
    suspend fun markNotCollected(@Path(value = "orderId", encoded = true) orderId: String): ResponseBody

    /**
     * Shares CancelOrderRequest with cancelOrder but parses the reply into AbortOrderResponse.
     */
    @POST("api/order/v6/{orderId}/abort")
    suspend fun abortOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): AbortOrderResponse

    @POST("api/auth/v3/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): LoginResponse

    @POST("api/voucher/v3/")
    suspend fun listVouchers(@Body request: VoucherListRequest): VoucherList

    /**
     * Uses support version v1, while the consumer ticket, refund choice and file upload endpoints
     * use v2.
     */
    @POST("api/support/v1/business/")
    suspend fun createBusinessSupportTicket(@Body request: BusinessSupportRequest): ResponseBody

}
