package app.io

/**
 * Returns the part of the file name after the last dot, or an empty string
 * if the name contains no dot.
 */
public fun java.io.File.`nameWithoutExtension`(): String =
  name.substringAfterLast(delimiter = '.', missingDelimiterValue = "")
