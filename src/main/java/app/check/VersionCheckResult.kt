/*
 * Enumerates four possible outcomes of a version check; nothing here decides which one applies.
 */
package app.check

enum class VersionCheckResult { SUCCESS, ERROR, TOO_NEW, TOO_OLD }
