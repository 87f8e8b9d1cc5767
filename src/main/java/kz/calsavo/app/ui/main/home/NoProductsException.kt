/*
 * Unchecked exception signalling that no products were found.
 */
package kz.calsavo.app.ui.main.home

class NoProductsException : RuntimeException("No products found")
