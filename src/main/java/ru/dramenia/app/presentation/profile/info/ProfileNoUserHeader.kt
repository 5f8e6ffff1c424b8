/*
 * Top row shown when no user is signed in; it carries no data.
 */
package ru.dramenia.app.presentation.profile.info

class ProfileNoUserHeader : ProfileItem()
