// Stand-in for the AWS Cognito Identity service (GetId, GetCredentialsForIdentity) used by the S3 downloads.
const https = require('https'), fs = require('fs'), crypto = require('crypto');
const port = process.argv[2] || process.env.COGNITO_PORT || 4572;
const tls = { key: fs.readFileSync(__dirname + '/tls/key.pem'), cert: fs.readFileSync(__dirname + '/tls/cert.pem') };
const identities = new Map(); // IdentityId -> IdentityPoolId
const ops = {
  GetId(req) {
    const id = req.IdentityPoolId.split(':')[0] + ':' + crypto.randomUUID();
    identities.set(id, req.IdentityPoolId);
    return { IdentityId: id };
  },
  GetCredentialsForIdentity(req) {
    if (!identities.has(req.IdentityId)) throw [400, 'ResourceNotFoundException', 'Identity not found'];
    return { IdentityId: req.IdentityId, Credentials: { AccessKeyId: 'S3RVER',
      SecretKey: crypto.randomBytes(20).toString('base64'), SessionToken: crypto.randomBytes(32).toString('base64'),
      Expiration: Math.floor(Date.now() / 1000) + 3600 } };
  },
};
https.createServer(tls, (req, res) => {
  let body = '';
  req.on('data', c => body += c).on('end', () => {
    const op = ops[String(req.headers['x-amz-target']).replace('AWSCognitoIdentityService.', '')];
    let status = 200, out;
    try {
      if (req.method !== 'POST' || !op) throw [400, 'UnknownOperationException', 'Unknown operation'];
      out = op(JSON.parse(body || '{}'));
    } catch (e) {
      const [s, type, message] = Array.isArray(e) ? e : [400, 'InvalidParameterException', String(e.message)];
      status = s; out = { __type: type, message };
    }
    res.writeHead(status, { 'Content-Type': 'application/x-amz-json-1.1' }).end(JSON.stringify(out));
  });
}).listen(port, '127.0.0.1');
