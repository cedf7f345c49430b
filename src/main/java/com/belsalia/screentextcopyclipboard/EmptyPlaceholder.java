package com.belsalia.screentextcopyclipboard;

/**
 * Declares no fields or methods.
 */
class EmptyPlaceholder {
}
