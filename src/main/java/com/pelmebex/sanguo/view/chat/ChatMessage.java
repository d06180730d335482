package com.pelmebex.sanguo.view.chat;

/**
 * One message of an area chat, as the chat board lists them.
 */
public class ChatMessage
{
}
