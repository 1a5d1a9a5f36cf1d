package com.Dev;

/**
 * Stop-bit choices (one, two), with UART_STOPBIT_MAX declared last.
 */
enum UART_STOPBIT
{
    UART_STOPBIT_1,
    UART_STOPBIT_2,
    UART_STOPBIT_MAX
}
