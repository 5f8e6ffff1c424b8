package ru.dramenia.app.model.config

/**
 * Конфигурация для компаний
 */
interface CompanyConfig {
    /**
     * Режим списка компаний
     */
    val listMode: ListMode

    /**
     * Режим детального экрана компании
     */
    val detailMode: DetailMode

    /**
     * Доступен ли глобальный поиск
     */
    val globalSearchAvailable: Boolean

    /**
     * Доступен ли поиск компаний
     */
    val companySearchAvailable: Boolean

    /**
     * Показывать карту
     */
    val mapEnabled: Boolean

    /**
     * Показывать рейтинг компании
     */
    val showCompanyRating: Boolean

    /**
     * Показывать адрес компании
     */
    val showCompanyAddress: Boolean

    /**
     * Доступен ли поиск товаров в компании
     */
    val searchProductsAvailableInCompany: Boolean

    /**
     * Идентификатор блока для экрана компании
     */
    val blockIdCompany: String?

    /**
     * Идентификатор блока для списка компаний в виде плиток
     */
    val blockIdCompanyListTileNative: String?

    /**
     * Идентификатор блока для списка компаний
     */
    val blockIdCompanyListNative: String?

    /**
     * Пропускать ли выбор филиала
     */
    val skipBranchSelection: Boolean

    /**
     * Режим списка компаний
     */
    enum class ListMode {
        /**
         * Enum constants may be matched by name or by ordinal, so renaming or reordering them can
         * change which mode a stored value selects.
         */
        SINGLE,
        LIST,
        TREE,
        CELLS
    }

    /**
     * Режим детального экрана компании
     */
    enum class DetailMode {
        /**
         * Reordering these constants changes their ordinals, which matters wherever a mode is
         * stored or compared by position.
         */
        FEED,      // Лента
        CATALOG,   // Каталог
        INFO       // Информация
    }

    /**
     * Показывать ли баланс
     */
    val showBalance: Boolean

    /**
     * Доступен ли заголовок каталога
     */
    val catalogHeaderAvailable: Boolean

    /**
     * Показывать ли филиалы на информационном экране компании
     */
    val showBranchesInCompanyInfo: Boolean

    /**
     * Показывать ли кнопку информации
     */
    val showInfoButton: Boolean

    /**
     * Показывать ли логотип и кнопки компании
     */
    val showLogoAndCompanyButtons: Boolean

    /**
     * Определяет, следует ли автоматически раскрывать список филиалов в информационном экране компании
     */
    val expandBranchesDefault: Boolean

    /**
     * Определяет, следует ли включить подписку на обновления от компании
     */
    val subscriptionEnabled: Boolean

    /**
     * Показывать ли акции в компании
     */
    val showActionsInCompany: Boolean
}
