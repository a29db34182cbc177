package `in`.dortarix.trident.core

/** The kinds of challenge screen an ACS asks for (acsUiType 01 to 05). */
enum class AcsUiType { TEXT, SINGLE_SELECT, MULTI_SELECT, OOB, HTML }
