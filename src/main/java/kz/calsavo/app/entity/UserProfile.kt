package kz.calsavo.app.entity

/**
 * One shared instance made with Name's no-argument constructor.
 */
val NoName = Name()
