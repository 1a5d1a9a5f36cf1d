package com.Dev;

/**
 * Parity choices (none, odd, even), with UART_PARITY_MAX declared last.
 */
enum UART_PARITY
{
    UART_PARITY_NONE,
    UART_PARITY_ODD,//奇校验
    UART_PARITY_EVEN, //偶校验
    UART_PARITY_MAX
}
