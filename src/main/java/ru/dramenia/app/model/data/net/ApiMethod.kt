/*
 * Holds the server endpoint names as string constants, grouped by area into nested objects, so
 * callers write ApiMethod.Basket.Get and the like. The three top-level entries are full absolute
 * addresses that carry their own host. Most nested constants are relative "Controller/Action"
 * paths with no host and no leading slash. Signalr is the exception and holds bare names instead.
 * Every member is a const val, so each value is inlined at compile time and can be used in
 * annotation arguments.
 */
package ru.dramenia.app.model.data.net

/**
 * Константы с путями к API методам.
 */
object ApiMethod {

    // Путь к Url получения адреса сервера.
    const val GetServerUrl = "https://am.appservice.example/api/MobileApp/GetServerUrl4Android"

    // Путь к Url получения конфигурации по умолчанию.
    const val GetDefaultApp = "https://am.appservice.example/api/MobileApp/GetDefaultApp"

    // Путь к Url получения конфигурации для переданного идентификатора.
    const val GetAppByCode = "https://am.appservice.example/api/MobileApp/GetAppByCode"


    /**
     * Attachment has a single entry, the upload action.
     */
    object Attachment {
        const val Upload = "Attachment/Upload"
    }

    object Orders {
        const val Get = "Order/Get"
        const val GetAll = "Order/GetAll"
    }

    /**
     * Covers create, read, update and delete for entities, plus ByUser variants of both the single
     * and the list read.
     */
    object DynamicEntity {

        const val GetAll = "DynamicEntity/GetAll"
        const val GetAllByUser = "DynamicEntity/GetAllByUser"
        const val GetByUser = "DynamicEntity/GetByUser"
        const val Get = "DynamicEntity/Get"
        const val Update = "DynamicEntity/Update"
        const val Create = "DynamicEntity/Create"
        const val Delete = "DynamicEntity/Delete"
    }

    /**
     * Every path here is built from GROUP, so the controller prefix is written only once. Joining
     * two const values still yields a compile-time constant.
     */
    object AccessControl {
        /**
         * GROUP ends with the slash, so action names are appended with no separator; for example,
         * GROUP + "Logout" gives "AccessControl/Logout".
         */
        const val GROUP = "AccessControl/"
        const val Identification = GROUP + "Identification"
        const val Authentication = GROUP + "Authentication"
        const val Logout = GROUP + "Logout"
        const val GetUserAgreementLink = GROUP + "GetUserAgreementLink"
    }

    object Appointment {
        const val Get = "Appointment/Get"
        const val GetAll = "Appointment/GetAll"
        const val GetAvailableDates = "Appointment/GetAvailableDates"
        /**
         * The value is spelled "GetTimeslots", which differs in case from the constant name. The
         * string, not the name, is the path, so keep its exact case.
         */
        const val GetTimeSlots = "Appointment/GetTimeslots"
        const val Cancel = "Appointment/Cancel"
        const val GetAvailableParams = "Appointment/GetAvailableParams"
        const val Add = "Appointment/Add"
    }

    object Basket {
        const val AddProduct = "Basket/AddProduct"
        const val Get = "Basket/Get"
        const val GetOrderItemById = "Basket/GetOrderItemById"
        const val UpdateOrderItem = "Basket/UpdateOrderItem"
        const val UpdateOrderItemAmount = "Basket/UpdateOrderItemAmount"
        /**
         * Unlike its neighbours, this entry points to the Modifier controller rather than Basket.
         */
        const val GetModifiers = "Modifier/Get"
        const val Delete = "Basket/Delete"
    }

    /**
     * Both actions sit under the Application controller, although the object is named Config.
     */
    object Config {
        const val InitApp = "Application/Init"
        const val RefreshApp = "Application/Refresh"
    }

    object Company {
        const val Search = "Company/Search"
        const val Info = "Company/Info"
        const val News = "Company/News"
        const val UpdateRatingNews = "Company/UpdateRatingNews"
        const val AddCallback = "Company/AddCallback"
        const val Get = "Company/Get"
        const val AddCheckIn = "Company/AddCheckIn"
        /**
         * This has the same value as User.GetHistory, so both names resolve to one endpoint.
         */
        const val GetHistory = "User/GetHistory"
        /**
         * Category and CategoryTree use the CategoryCompany controller, and Category holds the
         * same value as CategoryCompany.Get.
         */
        const val Category = "CategoryCompany/Get"
        const val CategoryTree = "CategoryCompany/GetTree"
        const val TakePartInAction = "Company/TakePartInAction"
    }

    object Poll {
        const val TakePartInPoll = "Poll/TakePartInPoll"
    }

    object User {
        const val Info = "User/Info"
        const val GetHistory = "User/GetHistory"
        const val GetRecall = "User/GetRecall"
        const val SaveUserImage = "User/SaveUserImage"
        const val Update = "User/Update"
        const val UpdateDeviceInfo = "User/UpdateDeviceInfo"
    }

    object Conversation {
        const val Get = "Conversation/Get"
        const val Info = "Conversation/Info"
        const val Create = "Conversation/Create"
        const val SendMessage = "Conversation/SendMessage"
        const val GetMessages = "Conversation/GetMessages"
        const val CountNewMessages = "Conversation/CountNewMessages"
        const val Consist = "Conversation/Consist"
        const val RateConversation = "Conversation/RateConversation"
        const val DeleteConversation = "Conversation/DeleteConversation"
        const val PopMember = "Conversation/PopMember"
        const val NotificationReadMessage = "Conversation/NotificationReadMessage"
        const val BlockMessage = "Conversation/BlockMessage"
        const val ToggleAudioNotification = "Conversation/ToggleAudioNotification"
    }

    /**
     * Unlike the other groups, these are bare camelCase names with no controller prefix or slash,
     * so they cannot be joined as relative paths.
     */
    object Signalr {
        const val ShowConversations = "showConversations"
        const val AddCheckIn = "addCheckIn"
        const val AddCallback = "addCallback"
        const val ShowMessages = "showMessages"
        const val CreateConversation = "createConversation"
        const val DeleteConversation = "deleteConversation"
        const val SendMessage = "sendMessage"
        const val AddMessage = "addMessage"
        const val GetConversations = "getConversations"
        const val GetMessages = "getMessages"
        const val NotificationReadMessage = "notificationReadMessage"
        /**
         * The name and value differ: CloseConversation holds "rateConversation", the camelCase
         * form of the Conversation.RateConversation action.
         */
        const val CloseConversation = "rateConversation"
        const val PopMember = "popMember"
        const val Error = "error"
    }

    object Recall {

        const val Get = "Recall/Get"
        const val GetParameters = "Recall/GetParameters"
        /**
         * CompanyRating sits under the Recall controller, not Company.
         */
        const val CompanyRating = "Recall/CompanyRating"
        const val Add = "Recall/Add"
    }

    object CategoryCompany {

        /**
         * This holds the same value as Company.Category.
         */
        const val Get = "CategoryCompany/Get"
    }

    object Locality {
        const val Search = "Locality/Search"
        const val GetNearest = "Locality/GetNearest"
    }

    object Catalog {
        const val Get = "Catalog/Get"
        const val GetAll = "Catalog/GetAll"
        const val Product = "Catalog/Product"
        const val GetRelationProduct = "Catalog/GetRelationProduct"
        const val ProductById = "Catalog/ProductById"
    }

    object UserRequest {
        const val CompanyAdd = "UserRequest/CompanyAdd"
    }

    object Subscription {
        const val Add = "Subscription/Add"
        const val Update = "Subscription/Update"
        const val Delete = "Subscription/Delete"
        const val ToggleNotification = "Subscription/ToggleNotification"
    }

    object Promo {
        /**
         * The action in the value is UseCode, while the constant is named Use.
         */
        const val Use = "Promo/UseCode"
    }

    object Statement {
        const val Get = "Statement/Get"
        const val GetById = "Statement/GetById"
        const val GetByType = "Statement/GetByType"
        const val Add = "Statement/Add"
    }
}
