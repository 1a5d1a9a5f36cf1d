package com.Dev;

/**
 * Data-bit choices, with UART_DATABIT_MAX declared after the two widths.
 */
enum UART_DATABIT{
    UART_DATABIT_7,
    UART_DATABIT_8,
    UART_DATABIT_MAX
}
