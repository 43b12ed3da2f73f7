/* Stand-in for the maker's sflibinterface test library (libsflibinterface.so), beside the simulated drives' device library: keeps one callback and calls it on raise1. */

typedef int (*callback_t)(void);

static callback_t kept;

int reg1(callback_t func)
{
	kept = func;
	return 0;
}

void raise1(void)
{
	if (kept)
		kept();
}
