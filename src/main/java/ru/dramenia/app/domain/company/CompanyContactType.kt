/*
 * Lists the kinds a company contact can have, including a separate UNKNOWN constant.
 */
package ru.dramenia.app.domain.company

enum class CompanyContactType {
    ADDRESS,
    SCHEDULE,
    EMAIL,
    PHONE,
    FAX,
    WEB,
    INSTAGRAM,
    FACEBOOK,
    TWITTER,
    VK,

    UNKNOWN
}
